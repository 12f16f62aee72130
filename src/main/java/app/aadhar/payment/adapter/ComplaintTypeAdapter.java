package app.aadhar.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.ComplaintTypeItem;
import in.lorvitor.app.landelix.R;

import java.util.ArrayList;

/** Rows of a complaint bottom sheet: one name per row. */
public class ComplaintTypeAdapter extends RecyclerView.Adapter<ComplaintTypeAdapter.ItemViewHolder> {
    public final Context context;
    public final ArrayList<ComplaintTypeItem> items;

    public ComplaintTypeAdapter(Context context, ArrayList<ComplaintTypeItem> items) {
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
