/*
 * Binds a list of card-order transactions into RecyclerView rows, one row per list entry, in list
 * order. onCreateViewHolder inflates the row layout, and the holder caches its views along with
 * the layout's own status colour, icon and tint. onBindViewHolder fills in the text, restores
 * those defaults, then styles the status text and icon according to the status. The holder's copy
 * button reads the shared transactions list at click time and puts that row's transaction id on
 * the clipboard.
 */
package app.network.response;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui.UiHelpers;

import java.util.ArrayList;

import live.mpay.R;

public class TransactionAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the constructor and read both by binding and by the copy click. After
     * the list changes, a notify call is needed before RecyclerView redraws.
     */
    public ArrayList<TransactionListResponse2.TransactionListData.TransactionItem> transactions;
    public Context context;

    public TransactionAdapter(Context context, ArrayList<TransactionListResponse2.TransactionListData.TransactionItem> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list's current size; an empty list shows no rows.
        return transactions.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only TransactionViewHolder.
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;

        TransactionListResponse2.TransactionListData.TransactionItem myListData = transactions.get(position);
        viewHolder.timeText.setText(myListData.insertedOn);
        viewHolder.statusText.setText(myListData.transactionStatus);
        viewHolder.transactionIdText.setText(myListData.transactionId);
        // The three numeric fields go through UiHelpers.setTextAppendInt, each with its own
        // newBuilderWith call. Passing an int straight to TextView.setText would treat it as a
        // string resource id.
        UiHelpers.setTextAppendInt(UiHelpers.newBuilderWith(""), myListData.cardCount, viewHolder.cardCountText);
        UiHelpers.setTextAppendInt(UiHelpers.newBuilderWith(""), myListData.amountPerCard, viewHolder.amountPerCardText);
        UiHelpers.setTextAppendInt(UiHelpers.newBuilderWith(""), myListData.totalAmount, viewHolder.totalAmountText);
        viewHolder.deliveryAddressText.setText(myListData.deliveryAddress);
        viewHolder.deliveryStatusText.setText(myListData.deliveryStatus);
        viewHolder.sourceText.setText(myListData.source);

        // Rows are recycled, so a view may still carry the colour, icon and tint from a previous
        // status. Restoring the defaults captured in the holder first makes each status branch
        // start from the layout's look. Glide.clear cancels any icon load still pending for the
        // old row, so that load cannot land after the reset.
        viewHolder.statusText.setTextColor(viewHolder.defaultStatusColors);
        Glide.with(context).clear(viewHolder.checkedImage);
        viewHolder.checkedImage.setImageDrawable(viewHolder.defaultCheckedDrawable);
        viewHolder.checkedImage.clearColorFilter();
        ImageViewCompat.setImageTintList(viewHolder.checkedImage, viewHolder.defaultCheckedTint);

        // Rows with an empty status or the literal text "null" stop here, after their text is set.
        // Their colour and icon stay at the layout defaults restored above.
        if (TextUtils.isEmpty(myListData.transactionStatus)
                || myListData.transactionStatus.equalsIgnoreCase("null")) return;

        // The status checks are separate ifs, but their strings differ, so at most one branch
        // matches. The comparison ignores case, so "REFUNDED" also takes this branch.
        if (myListData.transactionStatus.equalsIgnoreCase("Refunded")) {
            UiHelpers.setTextColorFromTextView(context, R.color.colorWarning, viewHolder.statusText);

            // Icons load through Glide with DiskCacheStrategy.ALL. The tint set on the view right
            // after applies to whatever drawable Glide later places there.
            Glide.with(context)
                    .load(R.drawable.ic_warning)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.checkedImage);
            UiHelpers.setImageTintFromResource(context, R.color.colorWarning, viewHolder.checkedImage);
        }
        // Rejected uses the same warning icon as Refunded and Pending, but in the error colour.
        if (myListData.transactionStatus.equalsIgnoreCase("Rejected")) {
            UiHelpers.setTextColorFromTextView(context, R.color.colorError, viewHolder.statusText);

            Glide.with(context)
                    .load(R.drawable.ic_warning)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.checkedImage);
            UiHelpers.setImageTintFromResource(context, R.color.colorError, viewHolder.checkedImage);
        }
        // "Pending" and "In Pending" share one branch, styled like Refunded with the warning
        // colour.
        if (myListData.transactionStatus.equalsIgnoreCase("Pending") ||
                myListData.transactionStatus.equalsIgnoreCase("In Pending")) {
            UiHelpers.setTextColorFromTextView(context, R.color.colorWarning, viewHolder.statusText);

            Glide.with(context)
                    .load(R.drawable.ic_warning)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.checkedImage);
            UiHelpers.setImageTintFromResource(context, R.color.colorWarning, viewHolder.checkedImage);
        }
        // Only "Successful" gets the check icon and success colour. Any unlisted status keeps the
        // layout's default icon and colour.
        if (myListData.transactionStatus.equalsIgnoreCase("Successful")) {
            UiHelpers.setTextColorFromTextView(context, R.color.colorSuccess, viewHolder.statusText);

            Glide.with(context)
                    .load(R.drawable.ic_check_circle_black)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.checkedImage);
            UiHelpers.setImageTintFromResource(context, R.color.colorSuccess, viewHolder.checkedImage);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. Only this
        // one row layout is used, whatever view type is passed.
        View listItem = LayoutInflater.from(context).inflate(R.layout.order_card_transaction_row, viewGroup, false);
        return new TransactionViewHolder(listItem);
    }

    /**
     * Looks up the row's views once per holder, so later binds reuse them without searching the
     * layout again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView transactionIdText;
        public TextView cardCountText;
        public TextView amountPerCardText;
        public TextView totalAmountText;
        public TextView deliveryAddressText;
        public TextView deliveryStatusText;
        public TextView sourceText;
        public TextView timeText;
        public TextView statusText;
        public ImageView checkedImage;
        public ImageView copyImage;
        public ColorStateList defaultStatusColors;
        public Drawable defaultCheckedDrawable;
        public ColorStateList defaultCheckedTint;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.online_history_txt_time);
            this.statusText = itemView.findViewById(R.id.online_history_txt_status);
            this.transactionIdText = itemView.findViewById(R.id.order_card_txt_transaction_id);
            this.cardCountText = itemView.findViewById(R.id.order_card_txt_no_of_cards);
            this.amountPerCardText = itemView.findViewById(R.id.order_card_txt_name_amt_per_card);
            this.totalAmountText = itemView.findViewById(R.id.order_card_txt_total_amount);
            this.deliveryAddressText = itemView.findViewById(R.id.order_card_txt_delivery_addr);
            this.deliveryStatusText = itemView.findViewById(R.id.order_card_txt_delivery_status);
            this.sourceText = itemView.findViewById(R.id.order_card_txt_source);
            this.checkedImage = itemView.findViewById(R.id.online_history_img_checked);
            this.copyImage = itemView.findViewById(R.id.ivTransactionIdCopy);
            // Captured straight after inflation, before any bind changes them, so they hold the
            // layout's own colours, icon and tint. defaultCheckedTint may be null when the layout
            // sets no tint.
            this.defaultStatusColors = this.statusText.getTextColors();
            this.defaultCheckedDrawable = this.checkedImage.getDrawable();
            this.defaultCheckedTint = ImageViewCompat.getImageTintList(this.checkedImage);
            // The listener is set once per holder, not on each bind, so it looks up the position
            // when clicked. A recycled holder then copies the id of the row it currently shows.
            this.copyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copies the row's transaction id to the clipboard
                    String id = transactions.get(getAdapterPosition()).transactionId;
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    UiHelpers.copyToClipboard(context, R.string.link, id, clipboard);
                    UiHelpers.showToastFromResourceContext(context, R.string.Transaction_Id_Copied, context, Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
