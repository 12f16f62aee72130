/*
 * RecyclerView adapter for the state picker list, showing each state's trimmed name. It keeps the
 * full list in states and the visible rows in filteredStates, and both start as the same list.
 * StateFilter replaces filteredStates when a search runs. The item count and binding read only
 * filteredStates, so a position always indexes the filtered list.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.List;

import app.model.State;

public class StateListAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public ArrayList<State> states;
    public List<State> filteredStates;

    public StateListAdapter(Context context, ArrayList<State> list) {
        this.context = context;
        this.states = list;
        this.filteredStates = list;
    }

    @Override
    public Filter getFilter() {
        // Each call makes a fresh filter bound to this adapter's lists.
        return new StateFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.filteredStates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StateViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_state_bottom_sheet, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StateViewHolder stateViewHolder = (StateViewHolder) holder;
        State state = this.filteredStates.get(position);
        // Trimming removes leading and trailing whitespace from the shown text only; the State
        // object itself is unchanged.
        stateViewHolder.nameText.setText(state.name.toString().trim());
    }

    public class StateViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView nameText;

        public StateViewHolder(View view) {
            super(view);
            ImageView iconImage = view.findViewById(R.id.imgStateIcon);
            this.nameText = view.findViewById(R.id.tvStateName);
        }
    }
}
