/*
 * Lists complaint types as plain text rows: each row inflates row_item_complaint_type_list and
 * shows the item's name in one MaterialTextView. No click listener or selection is kept here, and
 * the row count is read from items.size() on each call.
 */
package app.pa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.feature.payment.aeps.model.ComplaintTypeItem;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;

public class ComplaintTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ComplaintTypeItem> items;

    public ComplaintTypeAdapter(Context context, ArrayList<ComplaintTypeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ComplaintTypeViewHolder.
        ComplaintTypeViewHolder vh = (ComplaintTypeViewHolder) holder;
        ComplaintTypeItem item = items.get(position);
        vh.text.setText(item.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplaintTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_complaint_type_list, parent, false));
    }

/**
 * Inner holder tied to this adapter instance; its text view is found once at creation and reused
 * on every bind of a recycled row.
 */
public class ComplaintTypeViewHolder extends RecyclerView.ViewHolder {
    public MaterialTextView text;

    public ComplaintTypeViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.txt_rv_bottom_sheet_complaint);
    }
}
}
