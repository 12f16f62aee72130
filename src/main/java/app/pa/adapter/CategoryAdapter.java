/*
 * Shows a list of categories as selectable cards, with at most one row drawn as selected through
 * the shared selectedPosition index. onBindViewHolder draws a row checked, with white title and
 * icon, when its adapter position equals that index, and otherwise unchecked in textColorPrimary.
 * It then attaches ChannelCardClickListener to the card and ItemClickListener to the row. Those
 * listeners check the tapped row at once, ask the adapter to rebind the old selection, and store
 * the new position, so the old row redraws unchecked. While the dashboard's receivableToken is 1,
 * binding row 0 forces it selected and sends message 0 to PaDashboardHandler.
 */
package app.pa.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.payment.ui.PaDashboardHandler;

import app.ui.UiHelpers;

import app.pa.model.Category;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.PADashboardScreen;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Category> categories;
    /**
     * Log tag read by both click listeners through the holder's adapter reference.
     */
    public String tag = CategoryAdapter.class.getSimpleName();

    /**
     * Index of the selected row; starting at 0 selects the first row before any tap.
     * RecyclerView.NO_POSITION means no selection, which getSelectedItem turns into null and
     * binding draws as unchecked.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Returns the category at selectedPosition, or null for NO_POSITION; while the index is 0 the
     * list must not be empty, since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public Category getSelectedItem() {
        if (selectedPosition != RecyclerView.NO_POSITION) {
            Category item = categories.get(selectedPosition);
            return item;
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        Category item = categories.get(position);

        // Three cases: no selection, this row selected, another row selected; the first and last
        // both draw the row unchecked. The test uses getAdapterPosition, not the position
        // argument. Example: with selectedPosition 2, row 2 is drawn checked in white and rows 0,
        // 1 and 3 unchecked.
        if (vh.adapter.selectedPosition == RecyclerView.NO_POSITION) {

            if (vh.card.isChecked()) {
                vh.card.toggle();
            }
            vh.card.setChecked(false);
            TextView title = vh.title;
            title.setTextColor(vh.adapter.context.getResources().getColor(R.color.textColorPrimary));
            vh.icon.setColorFilter(ContextCompat.getColor(vh.adapter.context, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);

        } else if (vh.adapter.selectedPosition == vh.getAdapterPosition()) {

            if (!vh.card.isChecked()) {
                vh.card.toggle();
            }
            vh.card.setChecked(true);
            TextView title = vh.title;
            UiHelpers.setTextColorFromTextView(vh.adapter.context, android.R.color.white, title);
            vh.icon.setColorFilter(ContextCompat.getColor(vh.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (vh.card.isChecked()) {
                vh.card.toggle();
            }
            vh.card.setChecked(false);
            TextView title = vh.title;
            title.setTextColor(vh.adapter.context.getResources().getColor(R.color.textColorPrimary));
            vh.icon.setColorFilter(ContextCompat.getColor(vh.adapter.context, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
        }
        vh.title.setText(item.name);
        vh.icon.setImageResource(item.icon);
        // New listeners are made on every bind and hold this holder, so they read its adapter
        // position at tap time.
        vh.card.setOnClickListener(new ChannelCardClickListener(vh));

        // While the dashboard flag equals 1, binding row 0 overrides the branch above: the row is
        // drawn selected and becomes selectedPosition, and message 0 goes to the dashboard handler
        // each time that row is bound or rebound.
        if (PADashboardScreen.receivableToken == 1) {
            if (vh.getAdapterPosition() == 0) {
                if (!vh.card.isChecked()) {
                    vh.card.toggle();
                }
                vh.card.setChecked(true);
                TextView title = vh.title;
                UiHelpers.setTextColorFromTextView(vh.adapter.context, android.R.color.white, title);
                vh.icon.setColorFilter(ContextCompat.getColor(vh.adapter.context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
                if (vh.adapter.selectedPosition != vh.getAdapterPosition()) {
                    vh.adapter.selectedPosition = vh.getAdapterPosition();
                }
                PaDashboardHandler.handler.sendEmptyMessage(0);
            }
        }

        vh.itemView.setOnClickListener(new ItemClickListener(vh));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_paymentacceptance_category, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(v);
        return vh;
    }

    /**
     * Caches the row's title, icon and card once per inflated row so binding only sets state.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, reachable from the click listeners
        public final CategoryAdapter adapter = CategoryAdapter.this;
        public TextView title;
        public ImageView icon;
        public MaterialCardView card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvChannelName);
            icon = itemView.findViewById(R.id.imgIcon);
            card = itemView.findViewById(R.id.cvParent);
        }
    }
}
