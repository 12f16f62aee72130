/*
 * Shows complaint records as cards in a RecyclerView. getItemViewType reports 1 for every
 * position. So onCreateViewHolder inflates the complaint-card layout into a ComplaintViewHolder,
 * and onBindViewHolder takes its default branch, casts the item to ComplainRecord and copies each
 * field into the cached text views. Every text field goes through the same filter: an empty, null
 * or literal "null" value in any case is shown as blank text. The adapter works on the caller's
 * list of plain objects, so every entry must be a ComplainRecord.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import live.mpay.R;
import app.ui.UiHelpers;
import app.core.net.body.ComplainRecord;

public class ComplaintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Holds the caller's list itself, not a copy, so the caller's changes show only after the
     * adapter is notified. Each entry reaching onBindViewHolder is cast to ComplainRecord, so an
     * entry of any other type fails with a ClassCastException during binding.
     */
    public ArrayList<Object> complaintDataList;

    public ComplaintAdapter(Context context, ArrayList<Object> complaintDataList) {
        this.context = context;
        this.complaintDataList = complaintDataList;
    }

    @Override
    public int getItemCount() {
        return complaintDataList.size();
    }

    /**
     * Returning 1 for every position sends every row to the default branches of onCreateViewHolder
     * and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        Object itemData = complaintDataList.get(position);
        //all below views are considered to be of same type
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                break;
            default:
                // The cast holds because onCreateViewHolder builds a ComplaintViewHolder for every
                // view type other than 0.
                ComplaintViewHolder mHolder = (ComplaintViewHolder) holder;
                ComplainRecord data = (ComplainRecord) complaintDataList.get(position);

                // A value such as "NULL" or "" sets the time view to blank. This clears text left
                // from the record previously bound to this recycled view.
                if (!TextUtils.isEmpty(data.time) && !data.time.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtTimex.setText(data.time);
                else
                    mHolder.tvAepsSupportComplaintTxtTimex.setText("");

                // The status is matched ignoring case: "open" gives colorError, "inprogress" gives
                // colorWarning and "CLOSED" gives colorSuccess. Any other status sets no colour in
                // this method.
                if (!TextUtils.isEmpty(data.status) && !data.status.equalsIgnoreCase("null")) {

                    if (data.status.equalsIgnoreCase("Open")) {
                        UiHelpers.setTextColorFromResource(context, R.color.colorError, mHolder.txtAepsSupportComplaintTxtStatus);
                    }

                    if (data.status.equalsIgnoreCase("InProgress")) {
                        UiHelpers.setTextColorFromResource(context, R.color.colorWarning, mHolder.txtAepsSupportComplaintTxtStatus);
                    }

                    if (data.status.equalsIgnoreCase("Closed")) {
                        UiHelpers.setTextColorFromResource(context, R.color.colorSuccess, mHolder.txtAepsSupportComplaintTxtStatus);
                    }

                    mHolder.txtAepsSupportComplaintTxtStatus.setText(data.status);
                } else
                    mHolder.txtAepsSupportComplaintTxtStatus.setText("");

                mHolder.txtAepsSupportComplaintTxtStatus.setText(data.status);

                if (!TextUtils.isEmpty(data.complaintId) && !data.complaintId.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtComplaintId.setText(data.complaintId);
                else
                    mHolder.tvAepsSupportComplaintTxtComplaintId.setText("");


                if (!TextUtils.isEmpty(data.issueType) && !data.issueType.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtIssueType.setText(data.issueType);
                else
                    mHolder.tvAepsSupportComplaintTxtIssueType.setText("");

                if (!TextUtils.isEmpty(data.comments) && !data.comments.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtComments.setText(data.comments);
                else
                    mHolder.tvAepsSupportComplaintTxtComments.setText("");

                if (!TextUtils.isEmpty(data.transactionId) && !data.transactionId.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtTransactionId.setText(data.transactionId);
                else
                    mHolder.tvAepsSupportComplaintTxtTransactionId.setText("");

                if (!TextUtils.isEmpty(data.complaintType) && !data.complaintType.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtComplaintType.setText(data.complaintType);
                else
                    mHolder.tvAepsSupportComplaintTxtComplaintType.setText("");

                if (!TextUtils.isEmpty(data.resolution) && !data.resolution.equalsIgnoreCase("null"))
                    mHolder.tvAepsSupportComplaintTxtResolution.setText(data.resolution);
                else
                    mHolder.tvAepsSupportComplaintTxtResolution.setText("");


                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType of 0 yields the new-complaint layout. Every other value, including the 1 that
        // getItemViewType returns, yields the complaint-card layout.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new NewComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_topup_paytm_support_recycler_adapter, parent, false));
                break;

            default:
                viewHolder = new ComplaintViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_topup_paytm_support_get_complaints_adapter, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up the eight text views once per inflated row, so each rebind only sets text and
     * colour.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView tvAepsSupportComplaintTxtTimex, tvAepsSupportComplaintTxtComplaintId, tvAepsSupportComplaintTxtIssueType, tvAepsSupportComplaintTxtComments, txtAepsSupportComplaintTxtStatus, tvAepsSupportComplaintTxtTransactionId, tvAepsSupportComplaintTxtComplaintType, tvAepsSupportComplaintTxtResolution;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            tvAepsSupportComplaintTxtTimex = itemView.findViewById(R.id.aeps_support_complaint_txt_time);
            tvAepsSupportComplaintTxtComplaintId = itemView.findViewById(R.id.aeps_support_complaint_txt_complaint_id);
            tvAepsSupportComplaintTxtIssueType = itemView.findViewById(R.id.aeps_support_complaint_txt_issue_type);
            tvAepsSupportComplaintTxtComments = itemView.findViewById(R.id.aeps_support_complaint_txt_comments);
            txtAepsSupportComplaintTxtStatus = itemView.findViewById(R.id.aeps_support_complaint_txt_status);
            tvAepsSupportComplaintTxtTransactionId = itemView.findViewById(R.id.aeps_support_complaint_txt_transaction_id);
            tvAepsSupportComplaintTxtComplaintType = itemView.findViewById(R.id.aeps_support_complaint_txt_complaint_type);
            tvAepsSupportComplaintTxtResolution = itemView.findViewById(R.id.aeps_support_complaint_txt_resolution);
        }
    }


    /**
     * Wraps the layout used for view type 0. It exposes no fields, so onBindViewHolder sets
     * nothing on it.
     */
    public class NewComplaintViewHolder extends RecyclerView.ViewHolder {

        public NewComplaintViewHolder(View itemView) {
            super(itemView);
            RelativeLayout rlayout = itemView.findViewById(R.id.rl_aeps_support_new_complaint);
            MaterialCardView cardview = itemView.findViewById(R.id.card_aeps_support_new_complaint);
        }
    }

}
