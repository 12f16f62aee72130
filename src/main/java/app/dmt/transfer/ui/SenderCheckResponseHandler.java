package app.dmt.transfer.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.response.FragmentNavigator;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

/**
 * Reply of is-sender-registered: a registered sender goes on to NextFragment, an unknown one to
 * RegisterSenderFragment; both get the channel and the mobile number.
 */
public class SenderCheckResponseHandler implements ResponseListener {
    public final SenderNumberFragment fragment;

    public SenderCheckResponseHandler(SenderNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("SenderNumberFragment", "onSuccess: " + response);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.proceedButton.setText(fragment.context.getResources().getString(R.string.Proceed));
        fragment.proceedButton.setEnabled(true);
        if (!ResponseParser.isSuccessful(response)) {
            String error = ResponseParser.getErrorMessage(response);
            SenderNumberFragment.showMessage(fragment, error != null ? error : fragment.context.getResources().getString(R.string.something_wrong));
            return;
        }
        String status = ResponseParser.getStatus(response);
        Fragment next = status != null && status.equalsIgnoreCase("REGISTERED") ? new NextFragment() : new RegisterSenderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Channel", fragment.selectedChannel);
        bundle.putString("MobileNo", fragment.mobileInput.getText().toString().trim());
        next.setArguments(bundle);
        if (fragment.getActivity() instanceof DMTDashboard) {
            FragmentNavigator navigator = ((DMTDashboard) fragment.getActivity()).fragmentNavigator;
            if (navigator != null) navigator.showFragment(next);
        }
    }

    @Override
    public void onError(String error) {
        if (error != null) SenderNumberFragment.showMessage(fragment, error);
    }
}
