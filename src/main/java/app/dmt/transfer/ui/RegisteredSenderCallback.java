/*
 * Runs once the sender's OTP is verified. It shows a success toast and replaces the current screen
 * with NextFragment, passing the channel, the trimmed mobile number and IsNewSender set to true.
 * These are the same arguments RegisterSenderCallback uses for a REGISTERED reply.
 */
package app.dmt.transfer.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.dmt.R;

import app.ui.callback.VerifySuccessListener;

public class RegisteredSenderCallback implements VerifySuccessListener {

    public final RegisterSenderFragment fragment;
    public RegisteredSenderCallback(RegisterSenderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onVerified() {
        Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.Sender_registered_successfully), Toast.LENGTH_LONG).show();
        Fragment mFragment = new NextFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Channel", fragment.channel);
        // The number is read from the form's input at verification time, not from the value that
        // was submitted.
        bundle.putString("MobileNo", fragment.mobileInput.getText().toString().trim());
        bundle.putBoolean("IsNewSender", true);
        mFragment.setArguments(bundle);
        fragment.navigator.replaceFragment(mFragment);
    }
}
