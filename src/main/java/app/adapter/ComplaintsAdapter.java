/*
 * Binds a list of complaint records to a RecyclerView, with one card per item showing time,
 * status, complaint ID, issue type, comments, transaction ID, complaint type and resolution.
 * getItemViewType returns 1 for every position, so onCreateViewHolder takes the complaint-row
 * branch, and onBindViewHolder relies on this by casting each holder to ComplaintViewHolder. The
 * list is typed as Object, but binding casts each element to ComplaintItem. Text fields that are
 * empty or hold the literal word null in any case are shown blank.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.feature.payment.aeps.model.ComplaintItem;
import in.lorvitor.app.aeps.R;

import java.util.ArrayList;

public class ComplaintsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference from the constructor, so later changes the caller makes to this list are
     * seen here. Every element must be a ComplaintItem, or binding throws ClassCastException.
     */
    public ArrayList<Object> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        this.items.get(i);
        // The constant 1 selects the complaint row layout in onCreateViewHolder.
        return 1;
    }

    public ComplaintsAdapter(Context context, ArrayList<Object> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Holder for the row that is inflated when the view type is 0.
     */
    public class NewComplaintViewHolder extends RecyclerView.ViewHolder {
        public NewComplaintViewHolder(View view) {
            super(view);
            RelativeLayout newComplaintLayout = view.findViewById(R.id.rl_aeps_support_new_complaint);
            MaterialCardView newComplaintCard = view.findViewById(R.id.card_aeps_support_new_complaint);
        }
    }

    /**
     * Holds the eight text views of one complaint row. They are looked up once at inflation, so
     * binding does not search the view tree again.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView commentsView;
        public MaterialTextView complaintIdView;
        public MaterialTextView complaintTypeView;
        public MaterialTextView issueTypeView;
        public MaterialTextView resolutionView;
        public MaterialTextView statusView;
        public MaterialTextView timeView;
        public MaterialTextView transactionIdView;

        public ComplaintViewHolder(View view) {
            super(view);
            this.timeView = view.findViewById(R.id.aeps_support_complaint_txt_time);
            this.complaintIdView = view.findViewById(R.id.aeps_support_complaint_txt_complaint_id);
            this.issueTypeView = view.findViewById(R.id.aeps_support_complaint_txt_issue_type);
            this.commentsView = view.findViewById(R.id.aeps_support_complaint_txt_comments);
            this.statusView = view.findViewById(R.id.aeps_support_complaint_txt_status);
            this.transactionIdView = view.findViewById(R.id.aeps_support_complaint_txt_transaction_id);
            this.complaintTypeView = view.findViewById(R.id.aeps_support_complaint_txt_complaint_type);
            this.resolutionView = view.findViewById(R.id.aeps_support_complaint_txt_resolution);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.items.get(i);
        // The cast holds because getItemViewType returns 1, which always yields this holder type.
        ComplaintViewHolder complaintViewHolder = (ComplaintViewHolder) viewHolder;
        ComplaintItem complaintItem = (ComplaintItem) this.items.get(i);
        // A missing value can arrive as the text null. For example, a time of "null" or "NULL"
        // shows blank, while "10:30" is shown unchanged.
        if (TextUtils.isEmpty(complaintItem.time) || complaintItem.time.equalsIgnoreCase("null")) {
            complaintViewHolder.timeView.setText("");
        } else {
            complaintViewHolder.timeView.setText(complaintItem.time);
        }
        if (TextUtils.isEmpty(complaintItem.status) || complaintItem.status.equalsIgnoreCase("null")) {
            complaintViewHolder.statusView.setText("");
        } else {
            // Open uses the error colour, InProgress the warning colour and Closed the success
            // colour. Any other status leaves the colour the recycled view already had.
            if (complaintItem.status.equalsIgnoreCase("Open")) {
                complaintViewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.colorError));
            }
            if (complaintItem.status.equalsIgnoreCase("InProgress")) {
                complaintViewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.colorWarning));
            }
            if (complaintItem.status.equalsIgnoreCase("Closed")) {
                complaintViewHolder.statusView.setTextColor(this.context.getResources().getColor(R.color.colorSuccess));
            }
            complaintViewHolder.statusView.setText(complaintItem.status);
        }
        complaintViewHolder.statusView.setText(complaintItem.status);
        if (TextUtils.isEmpty(complaintItem.complaintId) || complaintItem.complaintId.equalsIgnoreCase("null")) {
            complaintViewHolder.complaintIdView.setText("");
        } else {
            complaintViewHolder.complaintIdView.setText(complaintItem.complaintId);
        }
        if (TextUtils.isEmpty(complaintItem.issueType) || complaintItem.issueType.equalsIgnoreCase("null")) {
            complaintViewHolder.issueTypeView.setText("");
        } else {
            complaintViewHolder.issueTypeView.setText(complaintItem.issueType);
        }
        if (TextUtils.isEmpty(complaintItem.comments) || complaintItem.comments.equalsIgnoreCase("null")) {
            complaintViewHolder.commentsView.setText("");
        } else {
            complaintViewHolder.commentsView.setText(complaintItem.comments);
        }
        if (TextUtils.isEmpty(complaintItem.transactionId) || complaintItem.transactionId.equalsIgnoreCase("null")) {
            complaintViewHolder.transactionIdView.setText("");
        } else {
            complaintViewHolder.transactionIdView.setText(complaintItem.transactionId);
        }
        if (TextUtils.isEmpty(complaintItem.complaintType) || complaintItem.complaintType.equalsIgnoreCase("null")) {
            complaintViewHolder.complaintTypeView.setText("");
        } else {
            complaintViewHolder.complaintTypeView.setText(complaintItem.complaintType);
        }
        if (TextUtils.isEmpty(complaintItem.resolution) || complaintItem.resolution.equalsIgnoreCase("null")) {
            complaintViewHolder.resolutionView.setText("");
        } else {
            complaintViewHolder.resolutionView.setText(complaintItem.resolution);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates the new-complaint row, and any other type inflates the complaint
        // row. Passing false leaves attaching the row to RecyclerView.
        return i == 0 ? new NewComplaintViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_rv_item_aeps_support_new_complaint, viewGroup, false)) : new ComplaintViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_rv_item_aeps_support_get_complaints, viewGroup, false));
    }
}
