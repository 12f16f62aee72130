/*
 * RecyclerView adapter that lists complaints, one card each, showing time, complaint id, issue
 * type, comments, transaction id, complaint type, resolution and a coloured status. Items are held
 * as plain Objects and cast to Complaint when bound. onCreateViewHolder can build two kinds of
 * holder depending on view type. getItemViewType returns 1 for every position, so each row uses
 * the complaint-card layout and onBindViewHolder casts the holder to ComplaintViewHolder.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;

import app.agent.core.model.Complaint;

public class ComplaintListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed to the constructor, not copied, so the caller's changes to it
     * are what the adapter reads on the next count or bind.
     */
    public ArrayList<Object> items;
    public Context context;

    public ComplaintListAdapter(Context context, ArrayList<Object> list) {

        this.context = context;
        items = list;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        items.get(position);
        // Returning 1 selects the complaint-card branch in onCreateViewHolder, while type 0 would
        // build the new-complaint row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 gets the new-complaint layout, and any other value gets the complaint card.
        if (viewType == 0)
            return new NewComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.row_support_new_complaint, parent, false));
        else
            return new ComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.row_bbps_support_complaints, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        items.get(position);

        ComplaintViewHolder viewHolder = (ComplaintViewHolder) holder;
        // The local variable named items is the single Complaint at this position and shadows the
        // list field. An entry that is not a Complaint throws ClassCastException here.
        Complaint items = (Complaint) this.items.get(position);

        // Each text field is shown only when it is non-empty and is not the literal string "null",
        // checked ignoring case. Otherwise the field is blanked, so a reused row never keeps the
        // previous complaint's text.
        if(!TextUtils.isEmpty(items.time) && !items.time.equalsIgnoreCase("null"))
            viewHolder.timeText.setText(items.time);
        else
            viewHolder.timeText.setText("");

        // Open, InProgress and Closed, matched ignoring case, get the error, warning and success
        // colours. The three checks are separate ifs, but at most one of them can match a given
        // status.
        if(!TextUtils.isEmpty(items.status) && !items.status.equalsIgnoreCase("null")) {

            if(items.status.equalsIgnoreCase("Open"))
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorError));

            if(items.status.equalsIgnoreCase("InProgress"))
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorWarning));

            if(items.status.equalsIgnoreCase("Closed"))
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorSuccess));

            viewHolder.statusText.setText(items.status);

        } else
            viewHolder.statusText.setText("");

        viewHolder.statusText.setText(items.status);

        if(!TextUtils.isEmpty(items.complaintId) && !items.complaintId.equalsIgnoreCase("null"))
            viewHolder.complaintIdText.setText(items.complaintId);
        else
            viewHolder.complaintIdText.setText("");

        if(!TextUtils.isEmpty(items.issueType) && !items.issueType.equalsIgnoreCase("null"))
            viewHolder.issueTypeText.setText(items.issueType);
        else
            viewHolder.issueTypeText.setText("");

        if(!TextUtils.isEmpty(items.comments) && !items.comments.equalsIgnoreCase("null"))
            viewHolder.commentsText.setText(items.comments);
        else
            viewHolder.commentsText.setText("");

        if(!TextUtils.isEmpty(items.transactionId) && !items.transactionId.equalsIgnoreCase("null"))
            viewHolder.transactionIdText.setText(items.transactionId);
        else
            viewHolder.transactionIdText.setText("");

        if(!TextUtils.isEmpty(items.complaintType) && !items.complaintType.equalsIgnoreCase("null"))
            viewHolder.complaintTypeText.setText(items.complaintType);
        else
            viewHolder.complaintTypeText.setText("");

        if(!TextUtils.isEmpty(items.resolution) && !items.resolution.equalsIgnoreCase("null"))
            viewHolder.resolutionText.setText(items.resolution);
        else
            viewHolder.resolutionText.setText("");

    }

    /**
     * Holder for the new-complaint layout. It looks up the row's layout and card but keeps no
     * reference to them.
     */
    public class NewComplaintViewHolder extends RecyclerView.ViewHolder {

        public NewComplaintViewHolder(View view) {

            super(view);

            RelativeLayout complaintLayout = view.findViewById(R.id.rl_aeps_support_new_complaint);
            MaterialCardView complaintCard = view.findViewById(R.id.card_aeps_support_new_complaint);

        }
    }

    /**
     * Holds the eight text views of a complaint card. They are looked up once per inflated row, so
     * binding does no view searches.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder
    {


        public MaterialTextView timeText, complaintIdText, statusText, transactionIdText, complaintTypeText, issueTypeText,
                commentsText, resolutionText;

        public ComplaintViewHolder(View view)
        {

            super(view);

            timeText = view.findViewById(R.id.aeps_support_complaint_txt_time);
            complaintIdText = view.findViewById(R.id.aeps_support_complaint_txt_complaint_id);
            issueTypeText = view.findViewById(R.id.aeps_support_complaint_txt_issue_type);
            commentsText = view.findViewById(R.id.aeps_support_complaint_txt_comments);
            statusText = view.findViewById(R.id.aeps_support_complaint_txt_status);
            transactionIdText = view.findViewById(R.id.aeps_support_complaint_txt_transaction_id);
            complaintTypeText = view.findViewById(R.id.aeps_support_complaint_txt_complaint_type);
            resolutionText = view.findViewById(R.id.aeps_support_complaint_txt_resolution);

        }

    }
}
