/*
 * Handles the reply to a status request. Both outcomes first show the content FrameLayout and hide
 * the ProgressBar, then show a dialog. A non-empty reply that ResponseParser reports as successful
 * shows "#" plus label as the title and the parsed status as the message, then sends an empty
 * message 0 to MessageHandlerHolder.handler. Any other non-empty reply shows its parsed
 * description as an error when that description is not null.
 */
package app.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.dmt.transfer.ui.MessageHandlerHolder;

import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;

public class StatusCallback implements ResponseListener {
    public final HostActivity owner;
    public final FrameLayout layout;
    public final ProgressBar progressBar;
    public final String label;

    public StatusCallback(HostActivity owner, FrameLayout frameLayout, ProgressBar progressBar, String label) {
        this.owner = owner;
        this.layout = frameLayout;
        this.progressBar = progressBar;
        this.label = label;

    }


    @Override
    public void onSuccess(String response) {

        try {

            layout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // A null or empty reply only switches visibility and shows no dialog. For a label of
            // 42, a successful reply gets the title #42.
            if (response != null && !response.equalsIgnoreCase("")) {
                boolean status = ResponseParser.isSuccessful(response);
                if (status) {
                    String message = ResponseParser.getStatus(response);
                    AppUtils.showStatusDialog(owner.context, "#" + label, owner.context.getResources().getString(R.string.Status_colon) + message, 1);
                    MessageHandlerHolder.handler.sendEmptyMessage(0);
                } else {

                    String description = ResponseParser.getDescription(response);
                    if (description != null)
                        AppUtils.showStatusDialog(owner.context, owner.context.getResources().getString(R.string.Error), description, 0);

                }
            }

        } catch (Exception e) {
            // Any exception from parsing or the dialog is printed and dropped, and the visibility
            // change made above stays in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

        // The error is logged first under HostActivity.TAG. A null error still restores the layout
        // but shows no dialog.
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, HostActivity.TAG);

        layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (error != null)
            AppUtils.showStatusDialog(owner.context, owner.context.getResources().getString(R.string.Error), error, 0);

    }
}
