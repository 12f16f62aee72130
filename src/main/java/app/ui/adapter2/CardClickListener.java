/*
 * Handles a tap on a channel card. It checks the card and turns its name and icon white at once.
 * When the tapped row is not the adapter's selectedPosition, it rebinds the old row, stores the
 * new position and passes that row's ChannelItem to the adapter's listener. The listener is cast
 * to ViewStatusCallback, so it must implement that type.
 */
package app.ui.adapter2;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import app.dmt.transfer.ui.ViewStatusCallback;

import app.ui.UiHelpers;

public class CardClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public CardClickListener(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.e(holder.adapter.tag, "onClick Card: ");


        if (!holder.card.isChecked()) {
            holder.card.toggle();
        }
        holder.card.setChecked(true);
        UiHelpers.setTextColorFromTextView(holder.adapter.context, android .R.color.white, holder.name);
        holder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(holder.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);


        // The old index is used by notifyItemChanged before it is overwritten. On rebind,
        // onBindViewHolder finds it no longer matches and unchecks that row. A repeat tap on the
        // selected row only repaints it.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            ((ViewStatusCallback) holder.adapter.listener).onStatusUpdated(holder.adapter.channels.get(holder.getAdapterPosition()));
        }
    }
}
