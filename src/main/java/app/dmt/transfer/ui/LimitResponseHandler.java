/*
 * Handles the reply to a transfer-limit request for TransactionFragment. A success reply fills the
 * fragment's percent, limit text and limit info and toggles the limit views, while a failure reply
 * or a transport error is shown in an error dialog.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.dmt.R;

import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

public class LimitResponseHandler implements ResponseListener {
    public final TransactionFragment fragment;

    public LimitResponseHandler(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e(fragment.logTag, "onSuccess: " + response);
            // A null reply is ignored, and any exception from parsing or from the view updates is
            // only printed, which leaves the screen as it was.
            if (response != null) {
                if (ResponseParser.isSuccess(response)) {
                    fragment.percent = ResponseParser.getPercent(response);
                    fragment.limitText.setText(ResponseParser.getLimitDetails(response));
                    fragment.limitInfo = ResponseParser.getLimitInfo(response);
                    // The freshly parsed limit info takes the sender's mobile number from the
                    // summary, so it has to be assigned first.
                    fragment.limitInfo.mobileNo = fragment.summary.senderMobile;
                    if (fragment.showProgress) {
                        // Below 100, for example 99.5, the warning and text are shown; at or above
                        // 100, for example 100.0, both are hidden; nothing is toggled when
                        // showProgress is false.
                        if (fragment.percent < 100.0) {
                            fragment.limitWarning.setVisibility(View.VISIBLE);
                            fragment.limitText.setVisibility(View.VISIBLE);
                        } else {
                            fragment.limitWarning.setVisibility(View.GONE);
                            fragment.limitText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    String errorStatus = ResponseParser.getErrorMessage(response);
                    if (errorStatus != null) {
                        AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), errorStatus, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        if (error != null) {
            AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
        }
    }
}
