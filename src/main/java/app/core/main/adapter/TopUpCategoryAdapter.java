package app.core.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.main.data.TopUpCategory;
import in.lorvitor.app.R;

/**
 * The top-up categories as a single-choice list: tapping a row selects it (and unselects the
 * previous one). getSelectedCategory is null until a row is tapped.
 */
public class TopUpCategoryAdapter extends RecyclerView.Adapter<TopUpCategoryAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<TopUpCategory> categories;
    public int selectedPosition = RecyclerView.NO_POSITION;

    public TopUpCategoryAdapter(Context context, ArrayList<TopUpCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public TopUpCategory getSelectedCategory() {
        if (selectedPosition == RecyclerView.NO_POSITION || selectedPosition >= categories.size()) {
            return null;
        }
        return categories.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.top_up_category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopUpCategory category = categories.get(position);
        holder.title.setText(category.title);
        if (category.iconRes != 0) {
            holder.icon.setImageResource(category.iconRes);
        }
        holder.selected.setChecked(position == selectedPosition);
        View.OnClickListener select = v -> {
            int previous = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(selectedPosition);
        };
        holder.itemView.setOnClickListener(select);
        holder.selected.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final RadioButton selected;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivTopUpCategoryIcon);
            title = itemView.findViewById(R.id.tvTopUpCategoryTitle);
            selected = itemView.findViewById(R.id.rbTopUpCategorySelected);
        }
    }
}
