package app.bbps.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bbps.model.ComplaintCategory;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;

/** Picks a BBPS complaint category (ComplaintCategoryItemClickListener). */
public class DistributorPickerDialog extends DialogFragment {
    public ArrayList<ComplaintCategory> complaintCategories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new NameListAdapter(namesOf()));
        ItemClickSupport.attach(list).listener = new ComplaintCategoryItemClickListener(this);
        return list;
    }

    private ArrayList<String> namesOf() {
        ArrayList<String> names = new ArrayList<>();
        for (ComplaintCategory c : complaintCategories) names.add(c.name);
        return names;
    }

    /** One text row per name. */
    public static class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.Holder> {
        public final ArrayList<String> names;

        public NameListAdapter(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_name_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public TextView name;

            public Holder(View v) {
                super(v);
                name = v.findViewById(R.id.tvRowName);
            }
        }
    }
}
