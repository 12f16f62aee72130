/*
 * Marks a tapped card of ScannerTypeAdapter's list as selected. The card is set checked, with
 * white text, a colorPrimaryDark background, and a check-circle icon that UiHelpers tints holo
 * green light. If the tapped row is not the stored selection, it asks the adapter to rebind the
 * previous row and records the tapped position in selectedPosition.
 */
package app.pa.adapter;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;

public final class ComplaintCardClickListener implements View.OnClickListener {
    public final ScannerTypeAdapter.SelectableViewHolder holder;

    public ComplaintCardClickListener(ScannerTypeAdapter.SelectableViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.card.setChecked(true);
        UiHelpers.setTextColorFromResource(holder.adapter.context, android.R.color.white, holder.text);
        holder.card.setCardBackgroundColor(holder.adapter.context.getResources().getColor(R.color.colorPrimaryDark));
        holder.card.setCheckedIcon(holder.adapter.context.getResources().getDrawable(R.drawable.ic_check_circle_black));
        UiHelpers.setCheckedIconTint(holder.adapter.context, android.R.color.holo_green_light, holder.card);
        // Tapping the already selected row skips the notify, so only a change of selection causes
        // a rebind.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            @SuppressWarnings("ConstantConditions") ScannerTypeAdapter adap = holder.adapter;
            adap.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
