/*
 * Handles the reply to a complaint request made by RaiseComplaintScreen. Usable entries are
 * written into the screen's complaintList, and an error dialog is shown when a reply cannot be
 * used. onSuccess separates three cases: an empty reply, a reply that ErrorMessageParser accepts,
 * and a reply it rejects. onError shows the error text it receives as the dialog message.
 */
package app.complaint;

import android.util.Log;

import in.lorvitor.app.bbps.R;
import in.lorvitor.app.bbps.activity.RaiseComplaintScreen;

import app.response.ResultCallback;
import app.transaction.AppUtils;
import app.network.ErrorMessageParser;
import app.ui.UiHelpers;

public class ComplaintResponseCallback implements ResultCallback {

    public final RaiseComplaintScreen screen;

    public ComplaintResponseCallback(RaiseComplaintScreen screen) {

        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {

        // The list is cleared before anything else, so every path except the success branch leaves
        // it empty.
        screen.complaintList.clear();

        try {

            // A null or empty reply skips parsing and shows the no-data dialog instead.
            if (response != null && !response.isEmpty()) {
                String s = RaiseComplaintScreen.TAG;
                Log.e(s + "onSuccessResponse: ", response);

                // A success reply's parsed entries go into the list and no dialog is shown.
                if (ErrorMessageParser.isValidResponse(response)) {
                    screen.complaintList.addAll(ErrorMessageParser.parseComplaintCategories(response));
                } else {
                    String msg = ErrorMessageParser.parse(response);
                    // A failed reply with no parsed message changes nothing further and shows no
                    // dialog.
                    if (msg != null) {
                        Log.e(RaiseComplaintScreen.TAG, "onSuccess: " + msg);
                        // The dialog shows a fixed error text rather than the parsed message,
                        // which only goes to the log.
                        AppUtils.showStatusDialog(
                                screen.context,
                                screen.context.getResources().getString(R.string.Error),
                                screen.context.getResources().getString(R.string.Error_Occurred),
                                0
                        );
                    }
                }
            } else {
                Log.e(RaiseComplaintScreen.TAG, "onSuccess: null response");
                AppUtils.showStatusDialog(
                        screen.context,
                        screen.context.getResources().getString(R.string.Error),
                        screen.getResources().getString(R.string.no_data),
                        0
                );
            }

        } catch (Exception ex) {
            // Any exception from parsing or from building a dialog ends up here and shows a
            // generic something-wrong dialog. If parsing throws, addAll never runs, so the list
            // stays empty.
            ex.printStackTrace();
            AppUtils.showStatusDialog(
                    screen.context,
                    screen.context.getResources().getString(R.string.Error),
                    screen.getResources().getString(R.string.something_wrong),
                    0
            );
        }
    }

    @Override
    public void onError(String errorResponse) {

        UiHelpers.logErrorConcat3("onErrorResponse: ", errorResponse, RaiseComplaintScreen.TAG);
        // A null error reply shows no dialog. Any other value, even an empty string, is shown as
        // the dialog message as it is.
        if(errorResponse != null) {

            AppUtils.showStatusDialog(
                    screen.context,
                    screen.context.getResources().getString(R.string.Error),
                    errorResponse,
                    0
            );
        }
    }


}
