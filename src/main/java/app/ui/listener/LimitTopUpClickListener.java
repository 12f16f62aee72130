/*
 * Handles the proceed click on LimitTopUpDetailsScreen. An empty amount only shows a snackbar.
 * Otherwise the button is blanked and disabled and the progress bar is updated. After 400 ms, a
 * JSON body with the record id, deposit flag, remarks and amount is sent with method code 1 to the
 * limit top-up URL. LimitTopUpResponseListener receives the reply and re-enables the button.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.InputValidator;
import app.response.PrefsManager;
import app.ui.UiHelpers;

import com.google.android.material.snackbar.Snackbar;

import in.lorvitor.app.activity.LimitTopUpDetailsScreen;

import java.util.HashMap;

import live.mpay.R;

import org.json.JSONObject;

public class LimitTopUpClickListener implements View.OnClickListener {
    public final LimitTopUpDetailsScreen screen;

    public LimitTopUpClickListener(LimitTopUpDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int base;
        String message;
        Snackbar bar;
        LimitTopUpDetailsScreen limitTopUpDetailsScreen = this.screen;
        // The outcome of this check is kept in base: 0 stops here and 1 goes on to the request.
        if (!InputValidator.hasText(limitTopUpDetailsScreen.amountInput)) {
            message = limitTopUpDetailsScreen.getResources().getString(R.string.Amount_cannot_be_blank);
            bar = Snackbar.make(limitTopUpDetailsScreen.contentLayout, message, 0);
            bar.setAction(limitTopUpDetailsScreen.getResources().getString(R.string.ok), NoOpClick.INSTANCE);
            bar.show();
            base = 0;
        } else {
            base = 1;
        }
        if (base != 0) {
            // A disabled button receives no clicks, so a second tap cannot send another request
            // while this one is pending.
            limitTopUpDetailsScreen.proceedButton.setText("");
            limitTopUpDetailsScreen.proceedButton.setEnabled(false);
            // The request runs 400 ms later, through postDelayed on the value returned by
            // setBarVisibility, so the screen has already updated when the work begins.
            UiHelpers.setBarVisibility(limitTopUpDetailsScreen.progressBar, 0).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LimitTopUpDetailsScreen limitTopUpDetailsScreen = LimitTopUpClickListener.this.screen;
                    try {
                        // A PrefsManager is built on the screen context before the static
                        // getUserToken call below; the instance itself is not kept.
                        new PrefsManager(limitTopUpDetailsScreen.context);
                        String amount = limitTopUpDetailsScreen.amountInput.getText().toString().trim();
                        String remarks = limitTopUpDetailsScreen.remarkInput.getText().toString().trim();
                        // Any source other than withdraw or topup leaves depositValue as an empty
                        // string.
                        boolean w = limitTopUpDetailsScreen.source.equals("withdraw");
                        boolean t = limitTopUpDetailsScreen.source.equals("topup");
                        // A withdrawal is sent as a non-deposit, a top-up as a deposit
                        String depositValue = "";
                        if (w) {
                            depositValue = "false";
                        } else if (t) {
                            depositValue = "true";
                        }

                        HashMap<String, String> headerList = new HashMap<>();
                        headerList.put("Authorization", "Bearer " + PrefsManager.getUserToken());

                        HashMap<String, String> paramsList = new HashMap<>();
                        String body = "";
                        String userId = limitTopUpDetailsScreen.recordId;
                        // All four values are put in as strings. For source topup, amount 500 and
                        // remark rent, the body holds is_deposit as the text "true", amount as
                        // "500" and comments as "rent".
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("user_id", userId);
                            jsonObject.put("is_deposit", depositValue);
                            jsonObject.put("comments", remarks);
                            jsonObject.put("amount", amount);
                            body = jsonObject.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String url = ApiConfig.limitTopUpUrl;
                        Log.e(limitTopUpDetailsScreen.screenName, "1 " + paramsList + body);

                        // The reply handler re-enables the button and hides the progress bar
                        // whether the request succeeds or fails.
                        ApiClient.sendRequest(limitTopUpDetailsScreen.context, url, 1, body, paramsList, headerList, new LimitTopUpResponseListener(limitTopUpDetailsScreen));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 400L);
        }
    }
}
