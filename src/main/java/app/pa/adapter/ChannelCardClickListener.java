/*
 * Handles taps on a category card: it logs at error level under the adapter's tag, and it draws
 * the card checked with a white title and icon at once. If the tapped row differs from
 * selectedPosition, it has the adapter rebind the old row and then stores the new position.
 */
package app.pa.adapter;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.UiHelpers;

public class ChannelCardClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;

    public ChannelCardClickListener(CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e(holder.adapter.tag, "onClick Card: ");
        if (!holder.card.isChecked()) {
            holder.card.toggle();
        }
        holder.card.setChecked(true);

        TextView title = holder.title;
        UiHelpers.setTextColorFromTextView(holder.adapter.context, android.R.color.white, title);

        holder.icon.setColorFilter(ContextCompat.getColor(holder.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        // The old row rebinds on a later layout pass, after selectedPosition already names the
        // tapped row, so it is drawn unchecked; e.g. selection 2, tap 5: row 5 checked now, row 2
        // redrawn unchecked.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
