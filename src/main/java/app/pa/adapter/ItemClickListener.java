/*
 * Handles taps on a whole category row in the same way as the card listener, differing only in its
 * log text. The row is drawn checked in white at once, then selectedPosition moves to it.
 */
package app.pa.adapter;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.UiHelpers;

public class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;

    public ItemClickListener(CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e(holder.adapter.tag, "onClick: ");
        if (!holder.card.isChecked()) {
            holder.card.toggle();
        }
        holder.card.setChecked(true);

        TextView title = holder.title;
        UiHelpers.setTextColorFromTextView(holder.adapter.context, android.R.color.white, title);

        holder.icon.setColorFilter(ContextCompat.getColor(holder.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        // Tapping the selected row again changes nothing more; otherwise the old index is rebound,
        // which redraws that row unchecked, e.g. moving from 0 to 3 rebinds row 0.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
