/*
 * Handles a tap on a channel row's own view. It behaves like the card's listener: it checks the
 * card and whitens its name and icon. On a change of row, it rebinds the old selection, stores the
 * new position and passes the ChannelItem to the listener cast to ViewStatusCallback.
 */
package app.ui.adapter2;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import app.dmt.transfer.ui.ViewStatusCallback;

import app.ui.UiHelpers;

public class ItemClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public ItemClickListener(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e(holder.adapter.tag, "onClick: ");

        if (!holder.card.isChecked()) {
            holder.card.toggle();
        }
        holder.card.setChecked(true);
        UiHelpers.setTextColorFromTextView(holder.adapter.context, android .R.color.white, holder.name);
        holder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(holder.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);


        // notifyItemChanged must see the old index before it is replaced, so that the old row
        // rebinds as unchecked. A tap on the already selected row fires no callback.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            ((ViewStatusCallback) holder.adapter.listener).onStatusUpdated(holder.adapter.channels.get(holder.getAdapterPosition()));

        }

    }
}
