/*
 * Closes the link-sharing dialog when its toolbar navigation icon is tapped, by dismissing the
 * fragment it was built with.
 */
package app.payment.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final PaymentLinkShareFragment fragment;

    public CloseClickListener(PaymentLinkShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
