/*
 * Lists reminder entries, one row per ReminderItem, with eight text fields and a round initial
 * badge. onCreateViewHolder inflates the reminder row into a ReminderViewHolder that caches its
 * views. onBindViewHolder writes each text field through an empty-or-"null" filter, then builds a
 * RoundLetterDrawable from the name's first letter and sets it on the image view.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import live.mpay.R;
import app.client.core.model.ReminderItem;

public class ReminderAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ReminderItem> reminderArrayList;

    public ReminderAdapter(Context context, ArrayList<ReminderItem> reminderArrayList) {
        this.context = context;
        this.reminderArrayList = reminderArrayList;
    }

    @Override
    public int getItemCount() {
        return reminderArrayList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ReminderViewHolder instances.
        ReminderViewHolder mHolder = (ReminderViewHolder) holder;
        ReminderItem data = reminderArrayList.get(position);

        // Each field follows the same rule: null, "" or "null" in any case, such as "Null", shows
        // blank text. Setting "" clears text left from the item previously bound to this recycled
        // row.
        if (!TextUtils.isEmpty(data.namex) && !data.namex.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerName.setText(data.namex);
        else
            mHolder.tvReminderRecyclerName.setText("");

        if (!TextUtils.isEmpty(data.mobile) && !data.mobile.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerMobile.setText(data.mobile);
        else
            mHolder.tvReminderRecyclerMobile.setText("");

        if (!TextUtils.isEmpty(data.email) && !data.email.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerEmail.setText(data.email);
        else
            mHolder.tvReminderRecyclerEmail.setText("");

        if (!TextUtils.isEmpty(data.amount) && !data.amount.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerAmount.setText(data.amount);
        else
            mHolder.tvReminderRecyclerAmount.setText("");

        if (!TextUtils.isEmpty(data.service) && !data.service.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerService.setText(data.service);
        else
            mHolder.tvReminderRecyclerService.setText("");

        if (!TextUtils.isEmpty(data.dueDate) && !data.dueDate.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerDueDate.setText(data.dueDate);
        else
            mHolder.tvReminderRecyclerDueDate.setText("");

        if (!TextUtils.isEmpty(data.remark) && !data.remark.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerRemark.setText(data.remark);
        else
            mHolder.tvReminderRecyclerRemark.setText("");

        if (!TextUtils.isEmpty(data.transactionDate) && !data.transactionDate.equalsIgnoreCase("null"))
            mHolder.tvReminderRecyclerTransactionDate.setText(data.transactionDate);
        else
            mHolder.tvReminderRecyclerTransactionDate.setText("");

        // A colour is fetched from RoundLetterDrawable.randomColor() on every bind and is not
        // stored with the item, so the badge colour is not tied to the reminder.
        int holderColor = RoundLetterDrawable.randomColor();
        // Unlike the text fields above, a null or blank namex gives an empty letter here.
        // For example, "  abc " becomes "  ABC ", trims
        // to "ABC", and gives "A".
        String holderName = data.namex == null ? "" : data.namex.toUpperCase().trim();
        String holderText = holderName.isEmpty() ? "" : String.valueOf(holderName.charAt(0));

        // Round letter drawable built from the first character of the name
        RoundLetterDrawable myDrawable = new RoundLetterDrawable(holderText, holderColor);

        // A new drawable is created and set on every bind, replacing the one from the row's
        // previous item.
        mHolder.ivReminderRecyclerName.setImageDrawable(myDrawable);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.layout_reminder_recycler_adapter, parent, false);
        return new ReminderViewHolder(view);
    }

    /**
     * Caches the eight text views and the badge image once per inflated row, so binding only sets
     * their content.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MaterialTextView tvReminderRecyclerName, tvReminderRecyclerMobile, tvReminderRecyclerEmail,
                tvReminderRecyclerAmount, tvReminderRecyclerService, tvReminderRecyclerDueDate,
                tvReminderRecyclerRemark, tvReminderRecyclerTransactionDate;
        public AppCompatImageView ivReminderRecyclerName;

        public ReminderViewHolder(View itemView) {
            super(itemView);

            tvReminderRecyclerName = itemView.findViewById(R.id.tvReminderRecyclerName);
            tvReminderRecyclerMobile = itemView.findViewById(R.id.tvReminderRecyclerMobile);
            tvReminderRecyclerEmail = itemView.findViewById(R.id.tvReminderRecyclerEmail);

            tvReminderRecyclerAmount = itemView.findViewById(R.id.tvReminderRecyclerAmount);
            tvReminderRecyclerService = itemView.findViewById(R.id.tvReminderRecyclerService);
            tvReminderRecyclerDueDate = itemView.findViewById(R.id.tvReminderRecyclerDueDate);
            tvReminderRecyclerRemark = itemView.findViewById(R.id.tvReminderRecyclerRemark);
            tvReminderRecyclerTransactionDate = itemView.findViewById(R.id.tvReminderRecyclerTransactionDate);

            ivReminderRecyclerName = itemView.findViewById(R.id.ivReminderRecyclerName);


        }

        @Override
        public void onClick(View v) {

        }
    }
}
