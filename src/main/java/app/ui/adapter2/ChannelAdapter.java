/*
 * Lists ChannelItem rows as single-choice cards, each with a name and an icon. The one piece of
 * shared state is selectedPosition. onBindViewHolder paints the row at that position checked, with
 * white text and icon, and paints every other row unchecked in textColorPrimary; a value of -1
 * unchecks all of them. Each bind attaches a CardClickListener to the card and an
 * ItemClickListener to the row. These listeners change selectedPosition, rebind the previously
 * selected row and report the chosen item through the listener.
 */
package app.ui.adapter2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.BaseCallback;
import app.feature.payment.aeps.model.ChannelItem;

import com.google.android.material.card.MaterialCardView;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Log tag used by both click listeners.
     */
    public String tag = ChannelAdapter.class.getSimpleName();
    public ArrayList<ChannelItem> channels;
    public Context context;
    /**
     * Both click listeners cast this to ViewStatusCallback when the selection changes, so any
     * other implementation fails at click time.
     */
    public BaseCallback listener;
    /**
     * Starts at 0, so the first row is drawn as selected before any tap; -1 draws no row as
     * selected.
     */
    public int selectedPosition = 0;

    public ChannelAdapter(Context context, ArrayList<ChannelItem> channels, BaseCallback listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_single_choice_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ChannelViewHolder.
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;

        ChannelItem item = channels.get(position);

        // The comparison below uses getAdapterPosition rather than the position argument. The -1
        // case and the final else both end with an unchecked card in textColorPrimary.
        if (channelViewHolder.adapter.selectedPosition == -1) {
            if (channelViewHolder.card.isChecked()) {
                channelViewHolder.card.toggle();
            }
            channelViewHolder.card.setChecked(false);
            channelViewHolder.name.setTextColor(channelViewHolder.adapter.context.getResources().getColor(R.color.textColorPrimary));
            channelViewHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(channelViewHolder.adapter.context, R.color.textColorPrimary),
                    PorterDuff.Mode.SRC_ATOP);

        } else if (channelViewHolder.adapter.selectedPosition == channelViewHolder.getAdapterPosition()) {
            if (!channelViewHolder.card.isChecked()) {//select the card as user hasn't checked it
                channelViewHolder.card.toggle();
            }
            // toggle flips only a card that is unchecked, and setChecked(true) then pins the
            // state. The card ends checked whatever state the recycled view carried.
            channelViewHolder.card.setChecked(true);
            UiHelpers.setTextColorFromTextView(channelViewHolder.adapter.context, android.R.color.white, channelViewHolder.name);
            channelViewHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(channelViewHolder.adapter.context, android.R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

        } else { //other items
            if (channelViewHolder.card.isChecked()) {//de-select the card
                channelViewHolder.card.toggle();
            }
            // This runs after an optional toggle, so a recycled card that was checked ends
            // unchecked.
            channelViewHolder.card.setChecked(false);
            channelViewHolder.name.setTextColor(channelViewHolder.adapter.context.getResources().getColor(R.color.textColorPrimary));
            channelViewHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(channelViewHolder.adapter.context, R.color.textColorPrimary),
                    PorterDuff.Mode.SRC_ATOP);
        }

        channelViewHolder.name.setText(item.name);
        channelViewHolder.icon.setImageResource(item.iconRes);

        // New listeners are made on every bind. They keep the holder, not the position, and read
        // getAdapterPosition when clicked, so a reused holder reports its current row.
        channelViewHolder.card.setOnClickListener(new CardClickListener(channelViewHolder));
        channelViewHolder.itemView.setOnClickListener(new ItemClickListener(channelViewHolder));

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * An inner class, so each holder can reach its adapter's selection state and listener through
     * the adapter field.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        // owning adapter, reached from the click listeners
        final ChannelAdapter adapter = ChannelAdapter.this;

        public TextView name;
        public ImageView icon;
        public MaterialCardView card;

        /**
         * These ids are looked up in the row_single_choice_item layout inflated by
         * onCreateViewHolder.
         */
        public ChannelViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.tvChannelName);
            icon = view.findViewById(R.id.imgIcon);
            card = view.findViewById(R.id.cvParent);

        }
    }

}
