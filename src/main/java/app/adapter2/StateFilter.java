/*
 * Narrows the adapter's full state list to states whose names contain the query, ignoring case,
 * and hands the result back for display. Filter runs performFiltering off the UI thread and
 * publishResults on it, so swapping the list and redrawing both happen on the UI thread.
 */
package app.adapter2;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.State;

public class StateFilter extends Filter {
    public final StateListAdapter adapter;

    public StateFilter(StateListAdapter stateListAdapter) {
        this.adapter = stateListAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // An empty query gives back the full list object itself. Otherwise, a query such as "ka"
        // keeps each state whose lower-cased name contains "ka".
        if (query.isEmpty()) {
            filterResults.values = this.adapter.states;
        } else {
            ArrayList<State> arrayList = new ArrayList<>();
            Iterator<State> it = this.adapter.states.iterator();
            while (it.hasNext()) {
                State next = it.next();
                if (next.name.toLowerCase().contains(query.toLowerCase())) {
                    arrayList.add(next);
                }
            }
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.filteredStates = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
