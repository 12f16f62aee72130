/*
 * Once verification succeeds, opens NextFragment in place of the current screen and hands it the
 * payment step's channel and the customer's mobile number as arguments.
 */
package app.dmt.transfer.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.callback.VerifySuccessListener;

public class ContinueClickHandler implements VerifySuccessListener {
    public final PaymentStep fragment;

    public ContinueClickHandler(PaymentStep paymentStep) {
        this.fragment = paymentStep;
    }

    @Override
    public void onVerified() {
        Fragment fragment1 = new NextFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Channel", fragment.channel);
        bundle.putString("MobileNo", fragment.customer.mobileNo);
        // The arguments are attached before the navigator swaps the fragment in, so NextFragment
        // can read them under the keys Channel and MobileNo.
        fragment1.setArguments(bundle);
        fragment.navigator.replaceFragment(fragment1);
    }
}
