package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;

import app.aeps.model.Bank;
import in.lorvitor.app.aeps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank list of the bank picker: the bank's logo and name per row. bankList holds the rows
 * shown (after filtering); the full list is kept aside for the search filter.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {
    public final Context context;
    public List<Bank> bankList;
    public final List<Bank> allBanks;

    public BankListAdapter(Context context, List<Bank> banks) {
        this.context = context;
        this.bankList = new ArrayList<>(banks);
        this.allBanks = new ArrayList<>(banks);
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_aeps_bank_item, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        Bank bank = bankList.get(position);
        holder.bankName.setText(bank.bankName);
        if (bank.bankLogo != null && !bank.bankLogo.isEmpty()) {
            Glide.with(context).load(bank.bankLogo).placeholder(R.drawable.ic_bank_placeholder)
                    .error(R.drawable.ic_bank_placeholder).into(holder.bankLogo);
        } else {
            holder.bankLogo.setImageResource(R.drawable.ic_bank_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public static class BankViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bankLogo;
        public final MaterialTextView bankName;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankLogo = itemView.findViewById(R.id.imgBankLogo);
            bankName = itemView.findViewById(R.id.tvBankName);
        }
    }

    /** Keeps the banks whose name contains the query, ignoring case. */
    public class BankFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Bank> matches = new ArrayList<>();
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            for (Bank bank : allBanks) {
                if (query.isEmpty() || (bank.bankName != null && bank.bankName.toLowerCase().contains(query))) {
                    matches.add(bank);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            bankList = (List<Bank>) results.values;
            notifyDataSetChanged();
        }
    }
}
