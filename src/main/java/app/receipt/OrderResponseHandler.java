/*
 * Handles the reply to an order request. Both outcomes first hide the progress bar and restore the
 * order button label. On success the reply is parsed into a BusinessProfileResponse. A response
 * code of 200 opens a full-screen, non-cancelable dialog filled with the card count, the first
 * price entry's amounts and the business address. Its close and confirm buttons are wired to
 * listeners that receive the screen, and the confirm listener also gets the count view and address
 * field. Errors show a status dialog and are logged.
 */
package app.receipt;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.response.BusinessProfileResponse;
import app.transaction.AppUtils;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import java.util.Objects;

import live.mpay.R;

public class OrderResponseHandler implements ResultCallback {
    public final OrderScreen owner;

    public OrderResponseHandler(OrderScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        OrderScreen owner = this.owner;
        // The busy state is undone before parsing, so the button becomes usable again even if
        // parsing then throws.
        owner.progressBar.setVisibility(View.GONE);
        owner.orderButton.setText(owner.context.getString(R.string.order));
        // The parsed reply is kept on the screen, so later listeners can read it from
        // profileResponse.
        owner.profileResponse = owner.gson.fromJson(response, BusinessProfileResponse.class);

        // Any other response code ends here silently, with no dialog or message.
        if (owner.profileResponse.responseCode == 200) {
            Objects.requireNonNull(owner);
            owner.orderDialog = new Dialog(owner.activity);
            owner.orderDialog.setContentView(R.layout.order_card_dailog);
            UiHelpers.setWindowBackgroundColor(0, owner.orderDialog.getWindow());
            // -1 for both sizes is MATCH_PARENT, so the dialog fills the window. With
            // setCancelable(false), only the close icon or confirm button dismisses it.
            owner.orderDialog.getWindow().setLayout(-1, -1);
            owner.orderDialog.setCancelable(false);
            owner.orderDialog.show();

            ImageView closeWindow = owner.orderDialog.findViewById(R.id.closeWindow);
            TextView noOfCard = owner.orderDialog.findViewById(R.id.no_of_card_value);
            TextView amountPerCard = owner.orderDialog.findViewById(R.id.amount_per_card_value);
            TextView totalAmount = owner.orderDialog.findViewById(R.id.total_amount_value);
            EditText deliverAddress = owner.orderDialog.findViewById(R.id.deliver_address);
            Button btnPrepaidOrderConfirm = owner.orderDialog.findViewById(R.id.btnPrepaidOrderConfirm);

            noOfCard.setText(OrderScreen.cardCountField.getText().toString());
            // Requires priceList to hold at least one entry; an empty list throws here after the
            // dialog is already shown.
            amountPerCard.setText("₹ " + owner.priceList.get(0).amountPerCard);
            UiHelpers.setTextAppend(new StringBuilder().append("₹ "), owner.priceList.get(0).totalAmount, totalAmount);
            // The address field is prefilled from the business profile and stays editable, so the
            // confirm listener gets the EditText itself rather than its text.
            deliverAddress.setText(owner.profileResponse.responseData.profile.businessAddress);

            closeWindow.setOnClickListener(new OrderDialogCloseListener(owner));
            btnPrepaidOrderConfirm.setOnClickListener(new OrderConfirmClickListener(owner, noOfCard, deliverAddress));
        }
    }

    @Override
    public void onError(String error) {
        owner.progressBar.setVisibility(View.GONE);
        owner.orderButton.setText(owner.context.getString(R.string.order));
        // The status dialog gets the raw error string as its message.
        AppUtils.showStatusDialog(owner.activity,
                owner.context.getString(R.string.error),
                error, 0);
        UiHelpers.logErrorConcat3("onError: ", error, owner.TAG);
    }
}
