/*
 * Shows transaction reports as rows of text fields plus a status icon. onBindViewHolder first
 * restores the status color saved when the holder was created, and clears any Glide load and image
 * in the icon. It then picks a color and an icon from the status. Each string field is shown only
 * if it is non-empty and not the word null in any case, else cleared, so a recycled row never
 * shows the previous report's values; the amount is shown only when positive.
 */
package app.pa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textview.MaterialTextView;

import app.ui.UiHelpers;

import app.pa.model.Report;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Report> items;

    public ReportAdapter(Context context, ArrayList<Report> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder vh = (ReportViewHolder) holder;
        Report report = items.get(position);
        // TextUtils.isEmpty also accepts null, so a missing field and the text null both end up as
        // an empty TextView.
        if (!TextUtils.isEmpty(report.transactionId) && !report.transactionId.equalsIgnoreCase("null")) {
            vh.transactionId.setText(report.transactionId);
        } else {
            vh.transactionId.setText("");
        }

        if (!TextUtils.isEmpty(report.time) && !report.time.equalsIgnoreCase("null")) {
            vh.time.setText(report.time);
        } else {
            vh.time.setText("");
        }

        // The reset comes before the branch because holders are recycled: an empty status, or one
        // outside the five handled values, must show the default color and no icon instead of the
        // last row's.
        vh.status.setTextColor(vh.defaultStatusColors);
        // Glide's clear cancels any load still running for this view, so an earlier request cannot
        // fill the icon after this row is bound.
        Glide.with(context).clear(vh.checkedIcon);
        vh.checkedIcon.setImageDrawable(null);

        // Status is compared without case. Failed and rejected use colorError with a warning icon,
        // pending uses colorWarning with the warning icon, and successful and refunded use
        // colorSuccess with a check-circle icon. The icon gets the same color resource through
        // UiHelpers.
        if (!TextUtils.isEmpty(report.status) && !report.status.equalsIgnoreCase("null")) {

            if (report.status.equalsIgnoreCase("failed")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorError));

                Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.checkedIcon);
                UiHelpers.setImageTintFromResource(context, R.color.colorError, vh.checkedIcon);

            } else if (report.status.equalsIgnoreCase("rejected")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorError));

                Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.checkedIcon);
                UiHelpers.setImageTintFromResource(context, R.color.colorError, vh.checkedIcon);

            } else if (report.status.equalsIgnoreCase("pending")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorWarning));

                Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.checkedIcon);
                UiHelpers.setImageTintFromResource(context, R.color.colorWarning, vh.checkedIcon);

            } else if (report.status.equalsIgnoreCase("successful")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorSuccess));

                Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.checkedIcon);
                UiHelpers.setImageTintFromResource(context, R.color.colorSuccess, vh.checkedIcon);

            } else if (report.status.equalsIgnoreCase("refunded")) {
                vh.status.setTextColor(context.getResources().getColor(R.color.colorSuccess));

                Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.checkedIcon);
                UiHelpers.setImageTintFromResource(context, R.color.colorSuccess, vh.checkedIcon);

            }
            vh.status.setText(report.status);
        } else {
            vh.status.setText("");
        }


        if (!TextUtils.isEmpty(report.mobile) && !report.mobile.equalsIgnoreCase("null")) {
            vh.mobile.setText(report.mobile);
        } else {
            vh.mobile.setText("");
        }

        // Double.toString gives text such as 150.5 for 150.5 and 100.0 for 100; zero, negative and
        // NaN amounts leave the field blank.
        if (report.amount > 0) {
            vh.amount.setText(Double.toString(report.amount));
        } else {
            vh.amount.setText("");
        }

        if (!TextUtils.isEmpty(report.transactionId) && !report.transactionId.equalsIgnoreCase("null")) {
            vh.transactionId.setText(report.transactionId);
        } else {
            vh.transactionId.setText("");
        }

        // rrnNo, serviceCharge, gst, acceptMode and updatedOn are strings, so the same
        // blank-or-null test decides each, and the values are shown as given without formatting.
        if (!TextUtils.isEmpty(report.rrnNo) && !report.rrnNo.equalsIgnoreCase("null")) {
            vh.rrnNo.setText(report.rrnNo);
        } else {
            vh.rrnNo.setText("");
        }

        if (!TextUtils.isEmpty(report.serviceCharge) && !report.serviceCharge.equalsIgnoreCase("null")) {
            vh.serviceCharge.setText(report.serviceCharge);
        } else {
            vh.serviceCharge.setText("");
        }

        if (!TextUtils.isEmpty(report.gst) && !report.gst.equalsIgnoreCase("null")) {
            vh.gst.setText(report.gst);
        } else {
            vh.gst.setText("");
        }

        if (!TextUtils.isEmpty(report.acceptMode) && !report.acceptMode.equalsIgnoreCase("null")) {
            vh.acceptMode.setText(report.acceptMode);
        } else {
            vh.acceptMode.setText("");
        }

        if (!TextUtils.isEmpty(report.updatedOn) && !report.updatedOn.equalsIgnoreCase("null")) {
            vh.updatedOn.setText(report.updatedOn);
        } else {
            vh.updatedOn.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, since no view type is defined.
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.pa_report_row, parent, false));
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView time, status, transactionId, mobile, rrnNo, serviceCharge, gst, acceptMode, updatedOn, amount;
        public ImageView checkedIcon;
        public ColorStateList defaultStatusColors;

        public ReportViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.aeps_report_txt_time);
            status = itemView.findViewById(R.id.aeps_report_txt_status);
            // Read right after the lookup, before any bind recolors the text, so it keeps the
            // layout's own colors for the reset in onBindViewHolder.
            defaultStatusColors = status.getTextColors();
            transactionId = itemView.findViewById(R.id.aeps_report_txt_transaction_id);
            mobile = itemView.findViewById(R.id.aeps_report_txt_mobile);

            rrnNo = itemView.findViewById(R.id.report_txt_rrn_no);
            serviceCharge = itemView.findViewById(R.id.report_txt_service_charge);
            gst = itemView.findViewById(R.id.report_txt_gst);
            acceptMode = itemView.findViewById(R.id.report_txt_accept_mode);
            updatedOn = itemView.findViewById(R.id.report_txt_updated_on);
            amount = itemView.findViewById(R.id.report_txt_amount);

            checkedIcon = itemView.findViewById(R.id.report_img_checked);

        }
    }
}
