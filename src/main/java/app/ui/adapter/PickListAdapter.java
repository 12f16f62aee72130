package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import in.lorvitor.app.R;

/** One line of text per entry; a tap reports the position to the listener. */
public class PickListAdapter extends RecyclerView.Adapter<PickListAdapter.ViewHolder> {
    public interface OnPickListener {
        void onPick(int position);
    }

    public final List<String> labels;
    public final OnPickListener listener;

    public PickListAdapter(List<String> labels, OnPickListener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_list_row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.itemView.setOnClickListener(v -> listener.onPick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvPickListRow);
        }
    }
}
