package app.aadhar.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.ComplaintDetail;
import in.lorvitor.app.landelix.R;

import java.util.ArrayList;

/** Rows of a complaint bottom sheet: one name per row. */
public class IssueTypeAdapter extends RecyclerView.Adapter<IssueTypeAdapter.ItemViewHolder> {
    public final Context context;
    public final ArrayList<ComplaintDetail> items;

    public IssueTypeAdapter(Context context, ArrayList<ComplaintDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_bottom_sheet_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvBottomSheetItemName);
        }
    }
}
