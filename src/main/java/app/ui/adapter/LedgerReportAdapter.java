package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.LedgerEntry;
import in.lorvitor.app.R;

/** Rows of the ledger report: date, service, transaction, debit, credit, balance and remark. */
public class LedgerReportAdapter extends RecyclerView.Adapter<LedgerReportAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<LedgerEntry> entries;

    public LedgerReportAdapter(Context context, ArrayList<LedgerEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ledger_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LedgerEntry entry = entries.get(position);
        holder.date.setText(entry.date);
        holder.service.setText(entry.serviceName);
        holder.transaction.setText(entry.transactionId);
        holder.type.setText(entry.transactionType);
        holder.debit.setText(entry.dr);
        holder.credit.setText(entry.cr);
        holder.balance.setText(entry.balance);
        holder.remark.setText(entry.remark);
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView date, service, transaction, type, debit, credit, balance, remark;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tvLedgerRowDate);
            service = itemView.findViewById(R.id.tvLedgerRowService);
            transaction = itemView.findViewById(R.id.tvLedgerRowTransactionId);
            type = itemView.findViewById(R.id.tvLedgerRowType);
            debit = itemView.findViewById(R.id.tvLedgerRowDebit);
            credit = itemView.findViewById(R.id.tvLedgerRowCredit);
            balance = itemView.findViewById(R.id.tvLedgerRowBalance);
            remark = itemView.findViewById(R.id.tvLedgerRowRemark);
        }
    }
}
