/*
 * Lists a receipt's label and value pairs in a RecyclerView, one row per BillDetailItem. A value
 * that is empty, the literal word null, or missing is replaced with the NA string resource, so
 * every row shows text in its value column.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.BillDetailItem;
import in.lorvitor.app.aeps.R;

import java.util.ArrayList;

public class ReceiptDetailsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BillDetailItem> items;

    public ReceiptDetailsAdapter(Context context, ArrayList<BillDetailItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReceiptDetailsViewHolder receiptDetailsViewHolder = (ReceiptDetailsViewHolder) viewHolder;
        BillDetailItem billDetailItem_app = this.items.get(i);
        receiptDetailsViewHolder.titleView.setText(billDetailItem_app.label);
        try {
            // equalsIgnoreCase(null) always returns false, so that test excludes nothing. A null
            // value instead throws on the first call and is caught below, which also shows NA. For
            // example, both "" and "NULL" display NA.
            if (!billDetailItem_app.value.equalsIgnoreCase("") && !billDetailItem_app.value.equalsIgnoreCase(null) && !billDetailItem_app.value.equalsIgnoreCase("null")) {
                receiptDetailsViewHolder.valueView.setText(billDetailItem_app.value);
            } else {
                receiptDetailsViewHolder.valueView.setText(this.context.getResources().getString(R.string.NA));
            }
        } catch (Exception e) {
            e.printStackTrace();
            receiptDetailsViewHolder.valueView.setText(this.context.getResources().getString(R.string.NA));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReceiptDetailsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_receipt_details_item, viewGroup, false));
    }

    /**
     * Keeps the label and value views of one receipt row.
     */
    public class ReceiptDetailsViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView titleView;
        public MaterialTextView valueView;

        public ReceiptDetailsViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tvTitle);
            this.valueView = view.findViewById(R.id.tvValue);
        }
    }
}
