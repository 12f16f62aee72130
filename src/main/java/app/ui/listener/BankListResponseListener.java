/*
 * Handles the reply to the bank list request for ChooseBankScreen. A successful reply is parsed
 * into bank briefs. These replace the screen's banks list and are shown through a new
 * BankListAdapter on its recycler view. A failed reply or a transport error shows an error dialog
 * instead. Apart from a null reply, each outcome stops the shimmer placeholder if it is running
 * and makes the list visible.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.transaction.AppUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import app.ui.adapter.BankListAdapter;

import in.lorvitor.app.activity.ChooseBankScreen;

import live.mpay.R;

public class BankListResponseListener implements ResultCallback {
    public final ChooseBankScreen screen;

    public BankListResponseListener(ChooseBankScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        String errorMessage;
        // A null reply is ignored, so the shimmer keeps running and no message appears.
        if (response == null) {
            return;
        }
        try {
            Log.e("onSuccessResponse: ", response);
            // The placeholder is cleared before the reply is checked, so the list area shows
            // whether the reply succeeded or failed.
            if (screen.shimmerLayout.isShimmerStarted()) {
                screen.shimmerLayout.stopShimmer();
                screen.shimmerLayout.setVisibility(View.GONE);
                screen.recyclerView.setVisibility(View.VISIBLE);
            }
            if (!ResponseParser.isSuccessResponse(response)) {
                errorMessage = ResponseParser.parseErrorMessage(response);
                // A failed reply whose message parses to null shows no dialog, and the old list
                // stays on screen.
                if (errorMessage != null) {
                    AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), errorMessage, 0);
                }
                if (screen.shimmerLayout.isShimmerStarted()) {
                    screen.shimmerLayout.stopShimmer();
                    screen.shimmerLayout.setVisibility(View.GONE);
                    screen.recyclerView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // A new adapter is built from the freshly parsed list and set on the view, which
            // replaces any earlier adapter; notifyDataSetChanged then redraws the rows.
            screen.banks = ResponseParser.getBankBriefs(response);
            screen.adapter = new BankListAdapter(screen.context, screen.banks);
            screen.recyclerView.setAdapter(screen.adapter);
            screen.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, "BankListActivity");
        // A null error skips the dialog, but the shimmer is still stopped below.
        if (error != null) {
            UiHelpers.showMessageWithResource(screen.context, R.string.Error, screen.context, error, 0);
        }
        if (screen.shimmerLayout.isShimmerStarted()) {
            screen.shimmerLayout.stopShimmer();
            screen.shimmerLayout.setVisibility(View.GONE);
            screen.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
