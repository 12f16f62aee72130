/*
 * Lists complaint types as single text rows. onCreateViewHolder inflates
 * row_item_complaint_type_list, and onBindViewHolder writes the name of the ComplaintTypeItem at
 * each position into the row's label. The row count is the size of the list passed to the
 * constructor. The adapter keeps a reference to that list, not a copy.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.payment.aeps.model.ComplaintTypeItem;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

public class ComplaintTypeAdapter extends RecyclerView.Adapter {

    public ArrayList<ComplaintTypeItem> complaintTypes;
    public Context context;

    public ComplaintTypeAdapter(Context context, ArrayList<ComplaintTypeItem> complaintTypes) {
        this.context = context;

        this.complaintTypes = complaintTypes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ComplaintTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_complaint_type_list,
                parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ComplaintTypeViewHolder complaintTypeViewHolder = (ComplaintTypeViewHolder) holder;
        ComplaintTypeItem complaintTypeItem = complaintTypes.get(position);
        // The name is set as it is, with none of the empty or "null" filtering used by the
        // complaint adapters.
        complaintTypeViewHolder.label.setText(complaintTypeItem.name);

    }

    @Override
    public int getItemCount() {
        return complaintTypes.size();
    }

    public class ComplaintTypeViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView label;


        /**
         * The label is looked up by txt_rv_bottom_sheet_complaint inside the inflated row.
         */
        public ComplaintTypeViewHolder(View v) {
            super(v);

            this.label = v.findViewById(R.id.txt_rv_bottom_sheet_complaint);

        }

    }
}
