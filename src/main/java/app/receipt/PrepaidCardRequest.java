package app.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import live.mpay.R;

import java.util.HashMap;

/**
 * One prepaid-card request made from PrepaidSearchCardFragment: shows the button's progress bar
 * while it runs, sends the agent's bearer token, and hands a successful reply (code 200) to
 * the caller; failures end in the fragment's snackbar with the server's message.
 */
public final class PrepaidCardRequest {

    /** Receives the raw reply of a successful request. */
    public interface Success {
        void onSuccess(String response);
    }

    private PrepaidCardRequest() {
    }

    /** The trimmed text of field; empty when the field is missing. */
    public static String text(EditText field) {
        return field == null || field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** Shows message when field is empty and returns false. */
    public static boolean require(PrepaidSearchCardFragment fragment, EditText field, int messageRes) {
        if (text(field).isEmpty()) {
            PrepaidSearchCardFragment.showSnackbar(fragment, fragment.context.getString(messageRes));
            return false;
        }
        return true;
    }

    /** Sends method (0 GET, 1 POST) to url with body, and runs success on a good reply. */
    public static void send(PrepaidSearchCardFragment fragment, String url, int method, String body,
                            Button button, ProgressBar progress, Success success) {
        if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
            PrepaidSearchCardFragment.showSnackbar(fragment, fragment.context.getString(R.string.no_internet));
            return;
        }
        new PrefsManager(fragment.context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        busy(button, progress, true);
        ApiClient.sendRequest(fragment.context, url, method, body == null ? "" : body, new HashMap<>(), headers,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        busy(button, progress, false);
                        if (ResponseParser.isSuccessResponse(response)) {
                            success.onSuccess(response);
                        } else {
                            String error = ResponseParser.parseErrorMessage(response);
                            PrepaidSearchCardFragment.showSnackbar(fragment,
                                    error != null ? error : fragment.context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        busy(button, progress, false);
                        PrepaidSearchCardFragment.showSnackbar(fragment,
                                error != null ? error : fragment.context.getString(R.string.something_wrong));
                    }
                });
    }

    /** The action_data text of a reply, shown in the balance/status message area. */
    public static void showMessage(PrepaidSearchCardFragment fragment, String response) {
        fragment.balanceQueryMsgText.setText(ResponseParser.parseActionString(response));
        fragment.balanceQueryMsgLayout.setVisibility(View.VISIBLE);
    }

    /** Opens section and hides the other optional sections of the card view. */
    public static void showSection(PrepaidSearchCardFragment fragment, View section) {
        View[] sections = {fragment.topUpLayout, fragment.updateStatusLayout, fragment.cardHistoryLayout,
                fragment.resetPinLayout, fragment.balanceQueryMsgLayout};
        for (View v : sections) {
            if (v != null) {
                v.setVisibility(v == section && v.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static void busy(Button button, ProgressBar progress, boolean busy) {
        if (button != null) {
            button.setEnabled(!busy);
        }
        if (progress != null) {
            progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }
}
