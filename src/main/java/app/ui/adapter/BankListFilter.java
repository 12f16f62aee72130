package app.ui.adapter;

import android.widget.Filter;

import app.core.data.model.BankBrief;

import java.util.ArrayList;
import java.util.List;

/** Keeps the adapter's banks whose name contains the query, ignoring case. */
public class BankListFilter extends Filter {
    public final BankListAdapter adapter;

    public BankListFilter(BankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        List<BankBrief> matches = new ArrayList<>();
        for (BankBrief bank : adapter.allItems) {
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
        adapter.items = (List<BankBrief>) results.values;
        adapter.notifyDataSetChanged();
    }
}
