/*
 * Shows a list of support complaints, one card per entry, each filled from a Complaint's string
 * fields. The list is typed as Object, but getItemViewType returns 1 for every position, so
 * onCreateViewHolder builds a ComplaintViewHolder for each row. onBindViewHolder casts each entry
 * to Complaint, so any other object in the list ends in ClassCastException. Each text field is
 * shown only when it is non-empty and not the word null in any letter case, and is cleared
 * otherwise; the status text also gets a color from its value.
 */
package app.pa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.agent.core.model.Complaint;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;

public class ComplaintsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Object> items;

    public ComplaintsAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The fetched entry does not change the result; every row gets view type 1.
        items.get(position);
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position);
        ComplaintViewHolder vh = (ComplaintViewHolder) holder;
        Complaint complaint = (Complaint) items.get(position);
        // A blank value or the text null, in any case, clears the field, so a recycled card never
        // keeps the previous complaint's time; the same test guards each field below.
        if (!TextUtils.isEmpty(complaint.time) && !complaint.time.equalsIgnoreCase("null")) {
            vh.time.setText(complaint.time);
        } else {
            vh.time.setText("");
        }

        // Status colors are matched without case: Open gets colorError, InProgress colorWarning,
        // Closed colorSuccess. Any other non-empty status keeps the text color the view already
        // has.
        if (!TextUtils.isEmpty(complaint.status) && !complaint.status.equalsIgnoreCase("null")) {

            if (complaint.status.equalsIgnoreCase("Open")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorError));
            }
            if (complaint.status.equalsIgnoreCase("InProgress")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorWarning));
            }
            if (complaint.status.equalsIgnoreCase("Closed")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorSuccess));
            }
            vh.status.setText(complaint.status);
        } else {
            vh.status.setText("");
        }

        if (!TextUtils.isEmpty(complaint.complaintId) && !complaint.complaintId.equalsIgnoreCase("null")) {
            vh.complaintId.setText(complaint.complaintId);
        } else {
            vh.complaintId.setText("");
        }

        if (!TextUtils.isEmpty(complaint.issueType) && !complaint.issueType.equalsIgnoreCase("null")) {
            vh.issueType.setText(complaint.issueType);
        } else {
            vh.issueType.setText("");
        }

        if (!TextUtils.isEmpty(complaint.comments) && !complaint.comments.equalsIgnoreCase("null")) {
            vh.comments.setText(complaint.comments);
        } else {
            vh.comments.setText("");
        }


        if (!TextUtils.isEmpty(complaint.transactionId) && !complaint.transactionId.equalsIgnoreCase("null")) {
            vh.transactionId.setText(complaint.transactionId);
        } else {
            vh.transactionId.setText("");
        }

        if (!TextUtils.isEmpty(complaint.complaintType) && !complaint.complaintType.equalsIgnoreCase("null")) {
            vh.complaintType.setText(complaint.complaintType);
        } else {
            vh.complaintType.setText("");
        }
        if (!TextUtils.isEmpty(complaint.resolution) && !complaint.resolution.equalsIgnoreCase("null")) {
            vh.resolution.setText(complaint.resolution);
        } else {
            vh.resolution.setText("");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates the new-complaint row and any other value the complaint card; with
        // getItemViewType fixed at 1, each row is a complaint card.
        if (viewType == 0) {
            return new NewComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.row_support_new_complaint, parent, false));
        } else {
            return new ComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.row_pa_support_complaints, parent, false));
        }
    }

    /**
     * Looks up its layout and card only into local variables, so the holder keeps no view
     * references and binding sets nothing on it.
     */
    public class NewComplaintViewHolder extends RecyclerView.ViewHolder {

        public NewComplaintViewHolder(View itemView) {
            super(itemView);
            RelativeLayout rl = itemView.findViewById(R.id.rl_aeps_support_new_complaint);
            MaterialCardView card = itemView.findViewById(R.id.card_aeps_support_new_complaint);
        }
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        /**
         * All eight fields are looked up once in the constructor, so binding a recycled card only
         * sets text and color.
         */
        public MaterialTextView time, complaintId, issueType, comments, status, transactionId, complaintType, resolution;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.aeps_support_complaint_txt_time);
            complaintId = itemView.findViewById(R.id.aeps_support_complaint_txt_complaint_id);
            issueType = itemView.findViewById(R.id.aeps_support_complaint_txt_issue_type);
            comments = itemView.findViewById(R.id.aeps_support_complaint_txt_comments);
            status = itemView.findViewById(R.id.aeps_support_complaint_txt_status);
            transactionId = itemView.findViewById(R.id.aeps_support_complaint_txt_transaction_id);
            complaintType = itemView.findViewById(R.id.aeps_support_complaint_txt_complaint_type);
            resolution = itemView.findViewById(R.id.aeps_support_complaint_txt_resolution);
        }
    }
}
