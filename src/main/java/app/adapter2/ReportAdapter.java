/*
 * RecyclerView adapter for the transaction report list. Each ReportItem is bound to a row showing
 * transaction id, time, status, Aadhaar number, amount, biller category, biller name and
 * commission. Text fields are blanked when empty or the literal "null", and amounts are blanked
 * unless positive. The status sets a text colour and a Glide-loaded icon tinted to match. Because
 * holders are reused, each bind first resets the status colour and icon, using the colours
 * captured when the holder was built.
 */
package app.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;

import app.model.ReportItem;
import app.ui.UiHelpers;

public class ReportAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in. The adapter neither copies nor changes it.
     */
    public ArrayList<ReportItem> items;
    public Context context;

    public ReportAdapter(Context context, ArrayList<ReportItem> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.bbps_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders come only from onCreateViewHolder, so this cast always sees a ReportViewHolder.
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        ReportItem item = items.get(position);

        // Empty values and the literal "null" in any case both show as blank, so a reused row
        // never keeps the last item's text.
        if(!TextUtils.isEmpty(item.transactionId) && !item.transactionId.equalsIgnoreCase("null"))
            viewHolder.transactionIdText.setText(item.transactionId);
        else
            viewHolder.transactionIdText.setText("");

        if(!TextUtils.isEmpty(item.time) && !item.time.equalsIgnoreCase("null"))
            viewHolder.timeText.setText(item.time);
        else
            viewHolder.timeText.setText("");


        // Colour and icon are only set for these five statuses, matched ignoring case. Any other
        // status, or an empty one, shows the layout's colour and no icon.
        viewHolder.statusText.setTextColor(viewHolder.defaultStatusColors);
        // Clearing first cancels any icon load still pending from the row's earlier item, so a
        // late result cannot land on this row. The drawable is then emptied for statuses that get
        // no icon.
        com.bumptech.glide.Glide.with(context).clear(viewHolder.checkedImage);
        viewHolder.checkedImage.setImageDrawable(null);
        if(!TextUtils.isEmpty(item.status) && !item.status.equalsIgnoreCase("null")) {

            // failed and rejected both get the error colour and warning icon. pending gets the
            // warning colour with the same icon. successful and refunded get the success colour
            // with the check icon.
            if(item.status.equalsIgnoreCase("failed")) {

                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorError));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.checkedImage);
                UiHelpers.setImageTintFromResource(context, R.color.colorError, viewHolder.checkedImage);

            }else if(item.status.equalsIgnoreCase("rejected")) {

                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorError));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.checkedImage);
                UiHelpers.setImageTintFromResource(context,R.color.colorError, viewHolder.checkedImage);

            }else if(item.status.equalsIgnoreCase("pending")) {

                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorWarning));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_warning).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.checkedImage);
                UiHelpers.setImageTintFromResource(context,R.color.colorWarning, viewHolder.checkedImage);

            }else if(item.status.equalsIgnoreCase("successful")) {

                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorSuccess));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.checkedImage);
                UiHelpers.setImageTintFromResource(context,R.color.colorSuccess, viewHolder.checkedImage);

            }else if(item.status.equalsIgnoreCase("refunded")) {

                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorSuccess));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_check_circle_black).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.checkedImage);
                UiHelpers.setImageTintFromResource(context,R.color.colorSuccess, viewHolder.checkedImage);

            }

            // The status string is shown exactly as received, so "SUCCESSFUL" stays upper case
            // even though it matched "successful".
            viewHolder.statusText.setText(item.status);

        } else
            viewHolder.statusText.setText("");


        if(!TextUtils.isEmpty(item.aadhaar) && !item.aadhaar.equalsIgnoreCase("null"))
            viewHolder.aadhaarText.setText(item.aadhaar);
        else
            viewHolder.aadhaarText.setText("");

        // A zero or negative amount shows as blank. A positive amount goes through
        // Double.toString, so 150 shows as "150.0", and values of ten million or more appear in
        // exponent form, such as "1.0E7".
        if (item.amount > 0 )
            viewHolder.amountText.setText(Double.toString(item.amount));
        else
            viewHolder.amountText.setText("");

        if(!TextUtils.isEmpty(item.billerCategory) && !item.billerCategory.equalsIgnoreCase("null"))
            viewHolder.categoryText.setText(item.billerCategory);
        else
            viewHolder.categoryText.setText("");

        if(!TextUtils.isEmpty(item.billerName) && !item.billerName.equalsIgnoreCase("null"))
            viewHolder.billerNameText.setText(item.billerName);
        else
            viewHolder.billerNameText.setText("");

        // Commission follows the same rule: a positive value such as 12.5 shows "12.5", and
        // anything else is blank.
        if (item.commission > 0 )
            viewHolder.commissionText.setText(Double.toString(item.commission));
        else
            viewHolder.commissionText.setText("");

    }

    /**
     * Holds the row's views, found once per inflated row, so binding only writes to them.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {


        public MaterialTextView timeText, statusText, transactionIdText, categoryText, billerNameText, aadhaarText,
                commissionText, amountText;

        public ImageView checkedImage;
        /**
         * The status view's text colours as set by its layout, kept so each bind can restore them
         * before choosing a status colour.
         */
        public ColorStateList defaultStatusColors;

        public ReportViewHolder(View view) {

            super(view);

            timeText = view.findViewById(R.id.aeps_report_txt_time);
            statusText = view.findViewById(R.id.aeps_report_txt_status);
            // Read right after lookup, before any bind has changed the colour, so it holds the
            // layout's own colours.
            defaultStatusColors = statusText.getTextColors();
            transactionIdText = view.findViewById(R.id.aeps_report_txt_transaction_id);
            MaterialTextView userNameText = view.findViewById(R.id.aeps_report_txt_user_name);
            aadhaarText = view.findViewById(R.id.aeps_report_txt_aadhaar);
            amountText = view.findViewById(R.id.aeps_report_txt_amount);
            checkedImage = view.findViewById(R.id.aeps_report_img_checked);

            categoryText = view.findViewById(R.id.aeps_report_txt_biller_category);
            billerNameText = view.findViewById(R.id.aeps_report_txt_biller_name);
            commissionText = view.findViewById(R.id.aeps_report_txt_commision);
        }
    }
}
