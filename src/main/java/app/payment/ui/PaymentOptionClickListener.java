/*
 * Opens the payment option chosen in the dashboard's option adapter, or shows a prompt when
 * nothing is selected.
 */
package app.payment.ui;

import android.view.View;

import in.lorvitor.app.paymentacceptance.R;

public class PaymentOptionClickListener implements android.view.View.OnClickListener {
    public final PaDashboardHandler fragment;

    public PaymentOptionClickListener(PaDashboardHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored on the dashboard even when it is null, replacing any earlier
        // choice.
        fragment.selectedOption=fragment.optionAdapter.getSelectedItem();

        if (fragment.selectedOption != null) {
            // Only the option's id is passed on; openPaymentOption decides which screen it leads
            // to.
            fragment.openPaymentOption(fragment.selectedOption.id);

        } else {
            PaDashboardHandler.showMessage(fragment, fragment.context.getResources().getString(R.string.Please_select_payment_option));
        }
    }
}
