/*
 * Shows ComplaintReport rows from dmt_report_row, each filled by ReportViewHolder.bind for its
 * position. Text fields appear only when non-empty and not the literal "null"; otherwise they are
 * blanked, so a reused row drops the previous report's values. The status also sets the text color
 * and an icon loaded with Glide. Both are reset before each bind so that reuse starts from the
 * layout's defaults. The amount appears only when it is above zero.
 */
package app.ui.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.payment.aeps.model.ComplaintReport;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textview.MaterialTextView;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

public class DmtReportAdapter extends RecyclerView.Adapter {

    public ArrayList<ComplaintReport> reports;
    public Context context;


    public DmtReportAdapter(Context context, ArrayList<ComplaintReport> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ReportViewHolder(
                LayoutInflater.from(context).inflate(R.layout.dmt_report_row, parent, false)
        );

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ReportViewHolder) holder).bind(position);

    }

    @Override
    public int getItemCount() {
        return reports.size();
    }


    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView time, status, transactionId, aadhaar, amount, rrnNo, accountNo;
        public ImageView checkedIcon;
        /**
         * Captured in the constructor, before any bind recolors the view, so resetting to it
         * restores the layout's own status color on a reused row.
         */
        public ColorStateList defaultStatusColors;

        public ReportViewHolder(View v) {
            super(v);


            this.time = v.findViewById(R.id.aeps_report_txt_time);
            this.status = v.findViewById(R.id.aeps_report_txt_status);
            // Must run after status is found and before the first bind, or the captured colors
            // would not be the layout's.
            this.defaultStatusColors = this.status.getTextColors();
            this.transactionId = v.findViewById(R.id.aeps_report_txt_transaction_id);
            MaterialTextView userName = v.findViewById(R.id.aeps_report_txt_user_name);
            this.aadhaar = v.findViewById(R.id.aeps_report_txt_aadhaar);
            this.amount = v.findViewById(R.id.aeps_report_txt_amount);
            this.checkedIcon = v.findViewById(R.id.aeps_report_img_checked);
            this.accountNo = v.findViewById(R.id.aeps_report_txt_account_no);
            this.rrnNo = v.findViewById(R.id.aeps_report_txt_rrn_no);

        }

        /**
         * Reads the report by position from the adapter's reports list, and writes every field on
         * each call so that no value from an earlier bind survives.
         */
        void bind(final int position) {

            ComplaintReport complaintReport = reports.get(position);


            if (!TextUtils.isEmpty(complaintReport.transactionId) && !complaintReport.transactionId.equalsIgnoreCase("null")) {
                this.transactionId.setText(complaintReport.transactionId);
            } else {
                this.transactionId.setText("");
            }
            if (!TextUtils.isEmpty(complaintReport.time) && !complaintReport.time.equalsIgnoreCase("null")) {
                this.time.setText(complaintReport.time);
            } else {
                this.time.setText("");
            }
            // Status is matched ignoring case. Failed and rejected get the error color with the
            // warning icon. Pending gets the warning color with the warning icon. Successful and
            // refunded get the success color with the check icon. Any other status shows the
            // layout's text color and no icon.
            status.setTextColor(defaultStatusColors);
            // Clearing cancels any Glide load started by this holder's previous bind, so a
            // late-finishing icon for the old row cannot land on this one. Then the image is
            // blanked.
            Glide.with(context).clear(checkedIcon);
            checkedIcon.setImageDrawable(null);
            // These are separate if statements, not else-if, but the status values are distinct,
            // so at most one branch matches.
            if (!TextUtils.isEmpty(complaintReport.status) && !complaintReport.status.equalsIgnoreCase("null")) {
                if (complaintReport.status.equalsIgnoreCase("failed")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorError));

                    Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkedIcon);

                    UiHelpers.setImageTintFromResource(context, R.color.colorError, checkedIcon);


                }
                if (complaintReport.status.equalsIgnoreCase("rejected")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorError));

                    Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkedIcon);
                    UiHelpers.setImageTintFromResource(context, R.color.colorError, checkedIcon);

                }
                if (complaintReport.status.equalsIgnoreCase("pending")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorWarning));
                    Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkedIcon);

                    UiHelpers.setImageTintFromResource(context, R.color.colorWarning, checkedIcon);
                }
                if (complaintReport.status.equalsIgnoreCase("successful")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorSuccess));

                    Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkedIcon);

                    UiHelpers.setImageTintFromResource(context, R.color.colorSuccess, checkedIcon);


                }
                if (complaintReport.status.equalsIgnoreCase("refunded")) {
                    status.setTextColor(context.getResources().getColor(R.color.colorSuccess));

                    Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(DiskCacheStrategy.ALL).into(checkedIcon);

                    UiHelpers.setImageTintFromResource(context, R.color.colorSuccess, checkedIcon);

                }

                // The status text is shown exactly as received, with its original case, while the
                // matching above ignores case.
                this.status.setText(complaintReport.status);
            } else {
                this.status.setText("");
            }


            if (!TextUtils.isEmpty(complaintReport.aadhaar) && !complaintReport.aadhaar.equalsIgnoreCase("null")) {
                this.aadhaar.setText(complaintReport.aadhaar);
            } else {
                this.aadhaar.setText("");
            }
            // Only a positive amount is printed, through Double.toString. For example, 150 shows
            // as 150.0 and 10000000 as 1.0E7. Zero or a negative amount shows blank.
            if (complaintReport.amount > 0) {
                this.amount.setText(Double.toString(complaintReport.amount));
            } else {
                this.amount.setText("");
            }
            // The account and RRN numbers follow the same blank-on-empty-or-"null" rule as the
            // other text fields.
            if (!TextUtils.isEmpty(complaintReport.accountNo) && !complaintReport.accountNo.equalsIgnoreCase("null")) {
                this.accountNo.setText(complaintReport.accountNo);
            } else {
                this.accountNo.setText("");
            }
            if (!TextUtils.isEmpty(complaintReport.rrnNo) && !complaintReport.rrnNo.equalsIgnoreCase("null")) {
                this.rrnNo.setText(complaintReport.rrnNo);
            } else {
                this.rrnNo.setText("");
            }


        }

    }

}
