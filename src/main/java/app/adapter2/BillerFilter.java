/*
 * Filters the adapter's full biller list down to billers whose name contains the query, ignoring
 * case, and hands the matches back to the adapter for display. performFiltering builds the result
 * from adapter.billers, then publishResults swaps it into adapter.filteredBillers and redraws.
 */
package app.adapter2;

import android.widget.Filter;

import java.util.ArrayList;

import app.model.Biller;

public class BillerFilter extends Filter {
    public final BillerListAdapter adapter;

    public BillerFilter(BillerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String q = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query returns the full list object itself, not a copy, so after publishing the
        // shown list and the full list are the same object again.
        if (q.isEmpty()) {
            filterResults.values = adapter.billers;
        } else {
            ArrayList<Biller> list = new ArrayList<>();
            for (Biller row : adapter.billers) {
                if (row.name.toLowerCase().contains(q.toLowerCase())) {
                    list.add(row);
                }
            }
            filterResults.values = list;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredBillers = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
