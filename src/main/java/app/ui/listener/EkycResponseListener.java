/*
 * Handles the reply to the eKYC request started from EkycActivity. On any reply it first hides the
 * progress bar and puts the Next label back on the button, enabled. A success reply opens a
 * non-cancelable OtpDialogFragment that carries the identifier and is kept in the activity's
 * scanResult. A failed reply or a transport error shows the error message in a dialog.
 */
package app.ui.listener;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.receipt.OtpDialogFragment;
import app.transaction.AppUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.EkycActivity;

import live.mpay.R;

public class EkycResponseListener implements ResultCallback {
    public final EkycActivity activity;
    /**
     * The number that was sent in the request; when built by EkycSubmitRunnable, it has its dashes
     * already removed.
     */
    public final String identifier;

    public EkycResponseListener(EkycActivity activity, String identifier) {
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // These resets run before the reply is checked, so the user can press Next again after
            // either a success or a failure.
            activity.progressBar.setVisibility(View.GONE);
            EkycActivity ekycActivity = activity;
            ekycActivity.nextButton.setText(ekycActivity.context.getResources().getString(R.string.Next));
            activity.nextButton.setEnabled(true);
            Log.e("onSuccessResponse: ", response);
            if (ResponseParser.isSuccessResponse(response)) {
                Bundle bundle = new Bundle();
                // The same identifier fills both the _mobile and the _aadhar arguments.
                bundle.putString("_mobile", identifier);
                bundle.putString("_aadhar", identifier);
                activity.scanResult = new OtpDialogFragment();
                activity.scanResult.setArguments(bundle);
                // Because the dialog is not cancelable, a back press or a touch outside it cannot
                // dismiss it.
                activity.scanResult.setCancelable(false);
                activity.scanResult.show(activity.getSupportFragmentManager(), "EkycActivity");
            } else {
                String message = ResponseParser.parseErrorMessage(response);
                AppUtils.showStatusDialog(activity.context, activity.context.getResources().getString(R.string.Error), message, 0);
            }
        } catch (Exception e) {
            // A failure here is only printed, and the button stays restored.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, "EkycActivity");
        activity.progressBar.setVisibility(View.GONE);
        UiHelpers.setButtonTextFromResourceB(activity.context, R.string.Next, activity.nextButton);
        activity.nextButton.setEnabled(true);
        UiHelpers.showMessageWithResource(activity.context, R.string.Error, activity.context, error, 0);
    }
}
