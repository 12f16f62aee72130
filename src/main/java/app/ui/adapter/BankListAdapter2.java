package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;

import app.core.data.model.BankEntry;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The net-banking banks of BankListScreen: logo and name per row. items holds the rows shown
 * (BankFilter narrows it); allItems keeps the full list.
 */
public class BankListAdapter2 extends RecyclerView.Adapter<BankListAdapter2.BankViewHolder> {
    public final Context context;
    public List<BankEntry> items;
    public final List<BankEntry> allItems;

    public BankListAdapter2(Context context, List<BankEntry> banks) {
        this.context = context;
        this.allItems = banks == null ? new ArrayList<BankEntry>() : new ArrayList<>(banks);
        this.items = new ArrayList<>(allItems);
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(context).inflate(R.layout.row_aeps_bank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        BankEntry bank = items.get(position);
        holder.bankName.setText(bank.bankName);
        if (bank.logoUrl != null && !bank.logoUrl.isEmpty()) {
            Glide.with(context).load(bank.logoUrl).placeholder(R.drawable.ic_bank_placeholder)
                    .error(R.drawable.ic_bank_placeholder).into(holder.bankLogo);
        } else {
            Glide.with(context).clear(holder.bankLogo);
            holder.bankLogo.setImageResource(R.drawable.ic_bank_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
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
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            List<BankEntry> matches = new ArrayList<>();
            for (BankEntry bank : allItems) {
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
            items = (List<BankEntry>) results.values;
            notifyDataSetChanged();
        }
    }
}
