package app.receipt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Confirm on the order summary: orders the shown number of cards to the (possibly edited)
 * delivery address.
 */
public class OrderConfirmClickListener implements View.OnClickListener {
    public final OrderScreen owner;
    public final TextView cardCount;
    public final EditText deliveryAddress;

    public OrderConfirmClickListener(OrderScreen owner, TextView cardCount, EditText deliveryAddress) {
        this.owner = owner;
        this.cardCount = cardCount;
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    public void onClick(View v) {
        String address = deliveryAddress.getText().toString().trim();
        if (address.isEmpty()) {
            deliveryAddress.setError(owner.getString(live.mpay.R.string.Enter_delivery_address));
            return;
        }
        owner.orderDialog.dismiss();
        owner.confirmOrder(cardCount.getText().toString(), address);
    }
}
