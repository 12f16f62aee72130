package app.ui.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.db.LocalStore;

import org.json.JSONException;
import org.json.JSONObject;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.KycNewActivity;

/**
 * Reply of the menu's "Complete KYC" request. The progress dialog is closed first; a successful
 * reply opens the KYC screen for the stored user, a failed one shows the server's message.
 */
public class KycResponseHandler implements ResultCallback {
    public static final String TAG = KycResponseHandler.class.getSimpleName();
    public final ProgressDialog progressDialog;
    public final Activity activity;

    public KycResponseHandler(ProgressDialog progressDialog, Activity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        dismiss();
        Log.e(TAG, "onResponse: " + response);
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            Intent intent = new Intent(activity, KycNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("B2BUser", new LocalStore(activity).getUser());
            bundle.putBoolean("isKycRejected", false);
            // The server's answer names the KYC step to start at.
            try {
                bundle.putInt("processId", new JSONObject(ResponseParser.parseActionData(response)).optInt("next_process_step_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            String message = response == null ? null : ResponseParser.parseErrorMessage(response);
            if (message != null) {
                AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.Error), message, 0);
            }
        }
    }

    @Override
    public void onError(String message) {
        dismiss();
        Log.e(TAG, "onErrorResponse: " + message);
        if (message != null) {
            AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.Error), message, 0);
        }
    }

    private void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
