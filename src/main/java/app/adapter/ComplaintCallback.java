/*
 * Handles the result of a complaint request. Both callbacks first show the content container again
 * and hide the progress bar, then show an alert. A success status shows the parsed action data as
 * the status, under a heading made from "#" plus the tag, and sends an empty message with code 0
 * to the shared MessageHandlers handler. Other responses show an error alert only when an error
 * message can be extracted.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.aeps.receipt.MessageHandlers;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.response.ResponseParser;
import app.ui.UiHelpers;
import in.lorvitor.app.aeps.R;

public class ComplaintCallback implements ResultCallback {
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final String tag;
    public final ServiceFragment owner;

    public ComplaintCallback(ServiceFragment owner,FrameLayout container,ProgressBar progressBar,String tag) {
        this.owner=owner;
        this.container=container;
        this.progressBar=progressBar;
        this.tag=tag;
    }

    @Override
    public void onSuccess(String response) {
        try {
            container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // A null or empty response shows no alert, but the container has already been made
            // visible above.
            if (response != null && !response.equalsIgnoreCase("")) {
                if (ResponseUtils.isSuccess(response)) {
                    String complaintId = ResponseParser.parseActionDataString(response);
                    AlertUtils.showAlert(owner.context, "#" + tag, owner.context.getResources().getString(R.string.Status_colon_space) + complaintId, "warning");
                    MessageHandlers.handler.sendEmptyMessage(0);
                } else {
                    String errorMessage=ResponseUtils.getErrorMessage(response);
                    // If no error text can be extracted, nothing is shown.
                    if (errorMessage != null) {
                        AlertUtils.showAlert(owner.context, owner.context.getResources().getString(R.string.Error), errorMessage, "error");
                    }
                }
            }
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onError(String volleyError) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", volleyError, ServiceFragment.TAG);
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // A null error skips the alert, but the views are still restored.
        if (volleyError != null)
            AlertUtils.showAlert(owner.context,owner.context.getResources().getString(R.string.Error),volleyError,"error");
    }
}
