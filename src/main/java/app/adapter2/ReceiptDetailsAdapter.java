/*
 * RecyclerView adapter for a receipt's label/value rows: each BillDetailItem becomes one row
 * showing its title and value, and an empty value is shown as a dash. The list is kept as passed
 * in, without a copy.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;

import app.aeps.model.BillDetailItem;

public class ReceiptDetailsAdapter extends RecyclerView.Adapter
{

    public ArrayList<BillDetailItem> items;
    public Context context;

    public ReceiptDetailsAdapter(Context context, ArrayList<BillDetailItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        return new ReceiptDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.row_receipt_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        ReceiptDetailsViewHolder viewHolder = (ReceiptDetailsViewHolder) holder;
        // The local variable named items is the single row at this position and shadows the list
        // field.
        BillDetailItem items = this.items.get(position);

        viewHolder.titleText.setText(items.title);

        // Only the empty string is replaced by "-". For example, "" shows "-", while "0" or " "
        // show as they are. A null value throws here.
        if (! items.value.equalsIgnoreCase(""))
            viewHolder.valueText.setText(items.value);
        else
            viewHolder.valueText.setText("-");

    }

    public class ReceiptDetailsViewHolder extends RecyclerView.ViewHolder
    {
        public MaterialTextView titleText, valueText;

        public ReceiptDetailsViewHolder(View v) {
            super(v);

            titleText = v.findViewById(R.id.tvTitle);
            valueText = v.findViewById(R.id.tvValue);
        }
    }
}
