package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.CriteriaItem;
import in.lorvitor.app.R;

/** Merged criteria rows: name, gold target, diamond target. */
public class CriteriaListAdapter extends RecyclerView.Adapter<CriteriaListAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<CriteriaItem> items;

    public CriteriaListAdapter(Context context, ArrayList<CriteriaItem> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.criteria_row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CriteriaItem item = items.get(position);
        holder.first.setText(item.name);
        holder.second.setText(item.goldTarget);
        holder.third.setText(item.diamondTarget);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView first, second, third;

        public ViewHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.tvCriteriaRowFirst);
            second = itemView.findViewById(R.id.tvCriteriaRowSecond);
            third = itemView.findViewById(R.id.tvCriteriaRowThird);
        }
    }
}
