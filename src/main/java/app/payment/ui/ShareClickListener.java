package app.payment.ui;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.paymentacceptance.R;

/** Shares the payment link (with its amount) through the apps that take plain text. */
public class ShareClickListener implements View.OnClickListener {
    public final PaymentLinkShareFragment fragment;

    public ShareClickListener(PaymentLinkShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.Amount) + ": " + fragment.amount + "\n" + fragment.paymentLink);
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.Share)));
    }
}
