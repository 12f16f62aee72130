/*
 * Lists issue types as single text rows. onCreateViewHolder inflates row_item_issue_type_list, and
 * onBindViewHolder writes the name of the IssueTypeItem at each position into the label. The
 * constructor's list is stored as issueTypes, and its size sets the row count.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.payment.aeps.model.IssueTypeItem;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

public class IssueTypeAdapter extends RecyclerView.Adapter {

    public ArrayList<IssueTypeItem> issueTypes;
    public Context context;

    public IssueTypeAdapter(Context context, ArrayList<IssueTypeItem> complaintTypes) {
        this.context = context;

        this.issueTypes = complaintTypes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new IssueTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_issue_type_list,
                parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IssueTypeViewHolder complaintTypeViewHolder = (IssueTypeViewHolder) holder;
        IssueTypeItem issueTypeItem = issueTypes.get(position);
        // The name is set as it is, without the empty or "null" checks used by the complaint and
        // report adapters.
        complaintTypeViewHolder.label.setText(issueTypeItem.name);

    }

    @Override
    public int getItemCount() {
        return issueTypes.size();
    }

    public class IssueTypeViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView label;


        /**
         * The label is looked up by txt_rv_bottom_sheet_issue inside the inflated row.
         */
        public IssueTypeViewHolder(View v) {
            super(v);

            this.label = v.findViewById(R.id.txt_rv_bottom_sheet_issue);

        }

    }
}
