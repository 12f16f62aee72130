package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.response.CardTxnResponse;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * Rows of a prepaid card's transaction history: id, date, amount and status.
 */
public class CardHistoryAdapter extends RecyclerView.Adapter<CardHistoryAdapter.HistoryViewHolder> {

    public final Context context;
    public final ArrayList<CardTxnResponse.CardTxnData.CardTxnRecord> records;

    public CardHistoryAdapter(Context context, ArrayList<CardTxnResponse.CardTxnData.CardTxnRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_card_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        CardTxnResponse.CardTxnData.CardTxnRecord record = records.get(position);
        holder.transactionId.setText(record.transactionId);
        holder.date.setText(record.txnDate);
        holder.amount.setText("\u20b9 " + record.amount);
        holder.status.setText(record.statusName);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView transactionId;
        public final TextView date;
        public final TextView amount;
        public final TextView status;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            transactionId = itemView.findViewById(R.id.tvCardHistoryTxnId);
            date = itemView.findViewById(R.id.tvCardHistoryDate);
            amount = itemView.findViewById(R.id.tvCardHistoryAmount);
            status = itemView.findViewById(R.id.tvCardHistoryStatus);
        }
    }
}
