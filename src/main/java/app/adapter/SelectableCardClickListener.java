/*
 * Click handler for one CardListAdapter card. It marks the tapped card as checked and styles it
 * with a white title, the dark primary background and a light-green-tinted check icon. The
 * adapter's selectedPosition holds the shared selection state. When the tap lands on a different
 * card, the old position is passed to notifyItemChanged first, and then selectedPosition is set to
 * this holder's position.
 */
package app.adapter;

import android.view.View;

import app.ui.UiHelpers;
import in.lorvitor.app.aeps.R;

public final class SelectableCardClickListener implements View.OnClickListener {
    public final CardListAdapter.CardViewHolder holder;

    @Override
    public final void onClick(View v) {
        CardListAdapter.CardViewHolder cardViewHolder = this.holder;
        cardViewHolder.cardView.setChecked(true);
        UiHelpers.setTextColorFromResource(cardViewHolder.adapter.context, android.R.color.white, cardViewHolder.titleView);
        cardViewHolder.cardView.setCardBackgroundColor(cardViewHolder.adapter.context.getResources().getColor(R.color.colorPrimaryDark));
        cardViewHolder.cardView.setCheckedIcon(cardViewHolder.adapter.context.getResources().getDrawable(R.drawable.ic_check_circle_black));
        UiHelpers.setCheckedIconTint(cardViewHolder.adapter.context, android.R.color.holo_green_light, cardViewHolder.cardView);
        // notifyItemChanged needs the old index, so it must run before the assignment overwrites
        // it.
        if (cardViewHolder.adapter.selectedPosition != cardViewHolder.getAdapterPosition()) {
            cardViewHolder.adapter.notifyItemChanged(cardViewHolder.adapter.selectedPosition);
            cardViewHolder.adapter.selectedPosition = cardViewHolder.getAdapterPosition();
        }
    }

    public SelectableCardClickListener(CardListAdapter.CardViewHolder holder) {
        this.holder = holder;
    }
}
