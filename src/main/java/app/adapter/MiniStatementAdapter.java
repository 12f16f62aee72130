/*
 * Shows mini statement entries in a RecyclerView, one row per MiniStatementItem, with its date,
 * narration, amount and transaction type. There is a single view type, so onCreateViewHolder
 * always inflates the same row, and onBindViewHolder casts each holder to MiniStatementViewHolder.
 * The type label is coloured by its trimmed value: success colour for Cr and error colour for Dr.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.MiniStatementItem;
import in.lorvitor.app.aeps.R;

import java.util.ArrayList;

public class MiniStatementAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MiniStatementItem> items;

    public MiniStatementAdapter(Context context, ArrayList<MiniStatementItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MiniStatementViewHolder miniStatementViewHolder = (MiniStatementViewHolder) viewHolder;
        MiniStatementItem miniStatementItem_app = this.items.get(i);
        miniStatementViewHolder.dateView.setText(miniStatementItem_app.date);
        miniStatementViewHolder.narrationView.setText(miniStatementItem_app.narration);
        miniStatementViewHolder.amountView.setText(miniStatementItem_app.amount);
        // The two spaces are added only to the displayed text. The checks below trim the raw field
        // instead, so " cr " still matches Cr.
        miniStatementViewHolder.typeView.setText(miniStatementItem_app.txnType + "  ");
        // A null txnType throws NullPointerException on this trim. A type other than Cr or Dr
        // leaves the text colour unchanged, so a recycled row keeps the colour of the item it
        // showed before.
        if (!miniStatementItem_app.txnType.trim().equalsIgnoreCase("Cr")) {
            if (miniStatementItem_app.txnType.trim().equalsIgnoreCase("Dr")) {
                miniStatementViewHolder.typeView.setTextColor(this.context.getResources().getColor(R.color.colorError));
                return;
            }
            return;
        }
        miniStatementViewHolder.typeView.setTextColor(this.context.getResources().getColor(R.color.colorSuccess));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MiniStatementViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_receipt_mini_statement_item, viewGroup, false));
    }

    /**
     * Caches the four text views of one statement row, so binding only sets their text and colour.
     */
    public class MiniStatementViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView amountView;
        public MaterialTextView dateView;
        public MaterialTextView narrationView;
        public MaterialTextView typeView;

        public MiniStatementViewHolder(View view) {
            super(view);
            this.dateView = view.findViewById(R.id.tvTxnDate);
            this.narrationView = view.findViewById(R.id.tvTxnNarration);
            this.amountView = view.findViewById(R.id.tvTxnAmount);
            this.typeView = view.findViewById(R.id.tvTxnType);
        }
    }
}
