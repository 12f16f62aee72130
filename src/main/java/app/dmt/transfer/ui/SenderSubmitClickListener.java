/*
 * Click handler for the sender form's submit button. It stores the selected channel, checks the
 * trimmed mobile number first and the channel second, and shows the matching error message if
 * either check fails. When both pass, it switches the button into a loading state and sends a
 * sender-registration check with a bearer token and a channel-based body. The response goes to
 * SenderCheckResponseHandler, which receives this fragment.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import app.transaction.ApiClient;
import app.transaction.MobileValidator;
import app.transaction.PrefsManager;
import app.network.NetworkUtils;

import in.lorvitor.app.dmt.R;

import java.util.HashMap;

public class SenderSubmitClickListener implements View.OnClickListener {
    public final SenderNumberFragment fragment;

    public SenderSubmitClickListener(SenderNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The channel is stored on the fragment before validation, so it is kept even when the
        // click fails a check.
        fragment.selectedChannel = fragment.channelSelector.getSelectedChannel();
        if (MobileValidator.isValidMobile(fragment.mobileInput.getText().toString().trim())) {
            if (fragment.selectedChannel != null) {
                // Clearing the text, showing the spinner and disabling the button keep repeated
                // taps from sending duplicate requests.
                fragment.proceedButton.setText("");
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.proceedButton.setEnabled(false);
                try {
                    // Created only for its constructor's side effects before the token is read.
                    new PrefsManager(fragment.context);
                    HashMap headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                    HashMap<String, String> params = new HashMap<>();
                    String body = NetworkUtils.buildChannelRequestBody(fragment.selectedChannel);
                    Log.e("SenderNumberFragment", "CheckSenderIsRegistered: " + body);
                    // The number is appended as the last path segment and is trimmed the same way
                    // as in the validation check above.
                    String url = "https://backend.example/api/remittance/is-sender-registered/"
                            + fragment.mobileInput.getText().toString().trim();
                    Log.e("SenderNumberFragment", "mURL: " + url);
                    ApiClient.sendRequest(fragment.context, url, 1, body, params, headers, new SenderCheckResponseHandler(fragment));
                } catch (Exception e) {
                    // The exception is only printed, so the loading state set above is not undone
                    // here.
                    e.printStackTrace();
                }
            } else {
                SenderNumberFragment.showMessage(fragment, fragment.context.getResources().getString(R.string.Please_select_channel));
            }
        } else {
            SenderNumberFragment.showMessage(fragment, fragment.context.getResources().getString(R.string.mobileError));
        }
    }
}
