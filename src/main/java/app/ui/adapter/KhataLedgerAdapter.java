package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.model.KhataTransaction;
import in.lorvitor.app.R;

/**
 * Rows of a khata account's ledger: entry type, amount, date and remark.
 */
public class KhataLedgerAdapter extends RecyclerView.Adapter<KhataLedgerAdapter.LedgerViewHolder> {

    public final Context context;
    public final ArrayList<KhataTransaction> entries;

    public KhataLedgerAdapter(Context context, ArrayList<KhataTransaction> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public LedgerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LedgerViewHolder(LayoutInflater.from(context).inflate(R.layout.row_khata_ledger, parent, false));
    }

    @Override
    public void onBindViewHolder(LedgerViewHolder holder, int position) {
        KhataTransaction entry = entries.get(position);
        holder.typeText.setText(entry.transactionType);
        holder.amountText.setText(entry.amount);
        holder.dateText.setText(entry.txnDate);
        holder.remarkText.setText(entry.remarks);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static class LedgerViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView typeText, amountText, dateText, remarkText;

        public LedgerViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tvKhataLedgerType);
            amountText = view.findViewById(R.id.tvKhataLedgerAmount);
            dateText = view.findViewById(R.id.tvKhataLedgerDate);
            remarkText = view.findViewById(R.id.tvKhataLedgerRemark);
        }
    }
}
