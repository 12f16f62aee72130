package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dmt.transfer.model.TransactionData;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

/** The legs of a transfer on the result screen: amount, status and remark of each. */
public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.LegViewHolder> {
    public Context context;
    public ArrayList<TransactionData> transactions;

    public ReceiptAdapter(Context context, ArrayList<TransactionData> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public LegViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LegViewHolder(LayoutInflater.from(context).inflate(R.layout.row_dmt_transfer_leg, parent, false));
    }

    @Override
    public void onBindViewHolder(LegViewHolder holder, int position) {
        TransactionData leg = transactions.get(position);
        holder.amount.setText(context.getResources().getString(R.string.Rs) + leg.transferAmount);
        holder.status.setText(leg.status == null || leg.status.equalsIgnoreCase("null") ? "" : leg.status);
        holder.remark.setText(leg.remark == null || leg.remark.equalsIgnoreCase("null") ? "" : leg.remark);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class LegViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, status, remark;

        public LegViewHolder(View v) {
            super(v);
            amount = v.findViewById(R.id.tvLegAmount);
            status = v.findViewById(R.id.tvLegStatus);
            remark = v.findViewById(R.id.tvLegRemark);
        }
    }
}
