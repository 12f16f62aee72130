package app.receipt;

import android.view.View;

/**
 * Close icon of the order summary: drops the dialog without ordering.
 */
public class OrderDialogCloseListener implements View.OnClickListener {
    public final OrderScreen owner;

    public OrderDialogCloseListener(OrderScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.orderDialog != null) {
            owner.orderDialog.dismiss();
        }
    }
}
