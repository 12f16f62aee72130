package app.base.features.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.features.model.QuickActionItem;
import in.lorvitor.app.R;

/**
 * Tiles of the all-services grid. The list holds QuickActionItem objects; each tile shows the
 * icon tinted with the item's colour on a badge of its light colour, and the title below.
 * Clicks are handled by the screen (ItemClickSupport on the RecyclerView).
 */
public class QuickActionAdapter extends RecyclerView.Adapter<QuickActionAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<Object> items;

    public QuickActionAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.quick_action_item_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof QuickActionItem)) {
            return;
        }
        QuickActionItem action = (QuickActionItem) item;
        holder.title.setText(action.title);
        if (action.icon != 0) {
            holder.icon.setImageResource(action.icon);
        }
        try {
            if (action.color != null) {
                holder.icon.setImageTintList(ColorStateList.valueOf(Color.parseColor(action.color)));
            }
            if (action.lightColor != null) {
                holder.icon.setBackgroundColor(Color.parseColor(action.lightColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivQuickActionIcon);
            title = itemView.findViewById(R.id.tvQuickActionTitle);
        }
    }
}
