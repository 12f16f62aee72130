/*
 * Shows a list of complaints. Each row is a ComplaintViewHolder that fills eight text fields from
 * the ComplaintItem at its position. The list is typed as Object, and bind casts each element to
 * ComplaintItem, so every element must be one. getItemViewType returns 1 for every position, so
 * onCreateViewHolder always builds a ComplaintViewHolder and the cast in onBindViewHolder matches.
 */
package app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.payment.aeps.model.ComplaintItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

public class ComplaintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The elements are held as Object; bind casts each one to ComplaintItem, so any other element
     * type throws ClassCastException when its row binds.
     */
    public ArrayList<Object> complaints;
    public Context context;


    public ComplaintAdapter(Context context, ArrayList<Object> complaints) {
        this.context = context;
        this.complaints = complaints;
    }


    /**
     * Returns 1 whatever the element is, which picks the complaint-row branch in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = complaints.get(position);

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 inflates the new-complaint row. Any other value, including the 1 that
        // getItemViewType returns, inflates a complaint row.
        if (viewType == 0) {

            return new NewComplaintViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.row_support_new_complaint, parent, false)
            );
        } else {

            return new ComplaintViewHolder(
                    LayoutInflater.from(context).
                            inflate(R.layout.row_dmt_support_complaints, parent, false)
            );
        }
    }

    /**
     * bind looks up the item by position itself. The cast relies on type 1 always producing a
     * ComplaintViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object object = complaints.get(position);

        ((ComplaintViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }


    /**
     * An inner class, so bind can read the adapter's complaints list and context.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView time, status, complaintId, issueType, comments,
                transactionId,complaintType,resolution;

        public ComplaintViewHolder(View v) {
            super(v);


            this.time = v.findViewById(R.id.aeps_support_complaint_txt_time);
            this.complaintId = v.findViewById(R.id.aeps_support_complaint_txt_complaint_id);
            this.issueType = v.findViewById(R.id.aeps_support_complaint_txt_issue_type);
            this.comments = v.findViewById(R.id.aeps_support_complaint_txt_comments);
            this.status = v.findViewById(R.id.aeps_support_complaint_txt_status);
            this.transactionId = v.findViewById(R.id.aeps_support_complaint_txt_transaction_id);
            this.complaintType = v.findViewById(R.id.aeps_support_complaint_txt_complaint_type);
            this.resolution = v.findViewById(R.id.aeps_support_complaint_txt_resolution);

        }

        /**
         * Each field is shown only when it is non-null, non-empty and not the literal text "null"
         * in any case. Otherwise it is set to "", so a reused row does not keep the previous
         * complaint's text. For example, a time of "NULL" shows blank.
         */
        void bind(final int position) {

            final ComplaintItem complaintItem = (ComplaintItem) complaints.get(position);
            if (!TextUtils.isEmpty(complaintItem.time) && !complaintItem.time.equalsIgnoreCase("null")) {
                this.time.setText(complaintItem.time);
            } else {
                this.time.setText("");
            }
            // Status is matched ignoring case: Open gets the error color, InProgress the warning
            // color, Closed the success color. Any other value leaves the current text color
            // unchanged, but the text is still shown.
            if (!TextUtils.isEmpty(complaintItem.status) && !complaintItem.status.equalsIgnoreCase("null")) {
                if (complaintItem.status.equalsIgnoreCase("Open")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorError));
                }
                if (complaintItem.status.equalsIgnoreCase("InProgress")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorWarning));
                }
                if (complaintItem.status.equalsIgnoreCase("Closed")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorSuccess));
                }
                this.status.setText(complaintItem.status);

            } else {
                this.status.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.complaintId) && !complaintItem.complaintId.equalsIgnoreCase("null")) {
                this.complaintId.setText(complaintItem.complaintId);
            } else {
                this.complaintId.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.issueType) && !complaintItem.issueType.equalsIgnoreCase("null")) {
                this.issueType.setText(complaintItem.issueType);
            } else {
                this.issueType.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.comments) && !complaintItem.comments.equalsIgnoreCase("null")) {
                this.comments.setText(complaintItem.comments);
            } else {
                this.comments.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.transactionId) && !complaintItem.transactionId.equalsIgnoreCase("null")) {
                this.transactionId.setText(complaintItem.transactionId);
            } else {
                this.transactionId.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.complaintType) && !complaintItem.complaintType.equalsIgnoreCase("null")) {
                this.complaintType.setText(complaintItem.complaintType);
            } else {
                this.complaintType.setText("");
            }
            if (!TextUtils.isEmpty(complaintItem.resolution) && !complaintItem.resolution.equalsIgnoreCase("null")) {
                this.resolution.setText(complaintItem.resolution);
            } else {
                this.resolution.setText("");
            }


        }

    }

    /**
     * Holder for the row_support_new_complaint layout, built only for view type 0; it keeps no
     * fields and binds nothing.
     */
    public class NewComplaintViewHolder extends RecyclerView.ViewHolder {

        public NewComplaintViewHolder(View v) {
            super(v);

            RelativeLayout rlNewComplaint = v.findViewById(R.id.rl_aeps_support_new_complaint);
            MaterialCardView cardNewComplaint = v.findViewById(R.id.card_aeps_support_new_complaint);

        }

    }

}
