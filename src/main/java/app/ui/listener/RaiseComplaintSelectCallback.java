/*
 * Receives the complaint-type options for the complaint screen, refilling issueTypeList from a
 * success reply and then restoring earlier choices: the complaint type kept in static fields of
 * the screen is matched to show its name, and a saved transaction id is put back into its field.
 * Empty, failed or unparseable replies show error dialogs.
 */
package app.ui.listener;

import android.text.TextUtils;
import app.transaction.AppUtils;
import android.util.Log;

import app.response.DialogUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RaiseComplaintScreen;

import live.mpay.R;

/**
 * Callback for the complaint-type options request. Parses the server
 * response, refills the issue-type list and restores the selected
 * complaint type and transaction id on the screen.
 */
public class RaiseComplaintSelectCallback implements ResultCallback {

    public final RaiseComplaintScreen screen;

    public RaiseComplaintSelectCallback(RaiseComplaintScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String result) {
        // Emptied first so a failed reply leaves no stale options.
        screen.issueTypeList.clear();
        try {
            // Comparing with the empty string is an emptiness check; null is caught by the first
            // test.
            if (result != null && !result.equalsIgnoreCase("")) {
                Log.e(RaiseComplaintScreen.logTag + "onSuccessResponse: ", result);
                if (ResponseParser.isSuccessResponse(result)) {
                    screen.issueTypeList.addAll(ResponseParser.parseComplainTypeOptions(result));
                    // complaintType and isService are static on RaiseComplaintScreen, so a value
                    // set by an earlier screen instance is matched here too.
                    if (!TextUtils.isEmpty(RaiseComplaintScreen.complaintType)) {
                        // Every entry is checked, and it matches only when both complainTypeId and
                        // isService equal the stored values. For stored type "3" and isService
                        // "1", an entry "3"/"0" is skipped and "3"/"1" sets the field; if several
                        // match, the last one's name stays.
                        for (int i = 0; i < screen.issueTypeList.size(); i++) {
                            if (screen.issueTypeList.get(i).complainTypeId.equals(RaiseComplaintScreen.complaintType)
                                    && screen.issueTypeList.get(i).isService.equals(RaiseComplaintScreen.isService)) {
                                RaiseComplaintScreen.complaintTypeField.setText(screen.issueTypeList.get(i).complainTypeName);
                                // isService is written back with an equal value, so the stored
                                // pair stays the same.
                                RaiseComplaintScreen.isService = screen.issueTypeList.get(i).isService;
                            }
                        }
                    }
                    // The transaction id is restored only after a success reply and only when it
                    // is non-empty.
                    if (!TextUtils.isEmpty(screen.transactionId)) {
                        screen.transactionIdField.setText(screen.transactionId);
                    }
                } else {
                    String error = ResponseParser.parseErrorMessage(result);
                    if (error != null) {
                        Log.e(RaiseComplaintScreen.logTag, "onSuccess: " + error);
                        AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.context.getResources().getString(R.string.Error_Occurred), 0);
                    }
                }
            } else {
                Log.e(RaiseComplaintScreen.logTag, "onSuccess: null response");
                // Here the empty-reply message is No_Data_Found.
                AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.getResources().getString(R.string.No_Data_Found), 0);
            }
        } catch (Exception ex) {
            // An entry with a null complainTypeId throws in equals and lands here with the
            // something_wrong dialog.
            ex.printStackTrace();
            AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.getResources().getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String warning) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", warning, RaiseComplaintScreen.logTag);
        // Only a non-null warning is shown to the user.
        if (warning != null) {
            UiHelpers.showMessageWithResource(screen.context, R.string.Error, screen.context, warning, 0);
        }
    }
}
