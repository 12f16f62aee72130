/*
 * Marks the tapped CardListAdapter card as selected, using the same steps as
 * SelectableCardClickListener: check the card, whiten its title, set the dark primary background,
 * show a green-tinted check icon, then move the adapter's selectedPosition. Tapping the card that
 * is already selected only restyles it and sends no change notification.
 */
package app.adapter;

import android.view.View;

import app.ui.UiHelpers;
import in.lorvitor.app.aeps.R;

public final class SelectableCardTapListener implements View.OnClickListener {
    public final CardListAdapter.CardViewHolder holder;

    @Override
    public final void onClick(View v) {
        CardListAdapter.CardViewHolder optionViewHolder = this.holder;
        optionViewHolder.cardView.setChecked(true);
        UiHelpers.setTextColorFromResource(optionViewHolder.adapter.context, android.R.color.white, optionViewHolder.titleView);
        optionViewHolder.cardView.setCardBackgroundColor(optionViewHolder.adapter.context.getResources().getColor(R.color.colorPrimaryDark));
        optionViewHolder.cardView.setCheckedIcon(optionViewHolder.adapter.context.getResources().getDrawable(R.drawable.ic_check_circle_black));
        UiHelpers.setCheckedIconTint(optionViewHolder.adapter.context, android.R.color.holo_green_light, optionViewHolder.cardView);
        // If the stored selection is another row, that row is rebound first with the old index.
        // After that, this holder's current adapter position becomes the selection.
        if (optionViewHolder.adapter.selectedPosition != optionViewHolder.getAdapterPosition()) {
            optionViewHolder.adapter.notifyItemChanged(optionViewHolder.adapter.selectedPosition);
            optionViewHolder.adapter.selectedPosition = optionViewHolder.getAdapterPosition();
        }
    }

    public SelectableCardTapListener(CardListAdapter.CardViewHolder optionViewHolder) {
        this.holder = optionViewHolder;
    }
}
