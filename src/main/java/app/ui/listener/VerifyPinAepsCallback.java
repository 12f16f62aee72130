/*
 * Handles the AEPS channel KYC reply during PIN verification. On a success reply the parsed list
 * goes, in this order, to VerifyPinScreen's static saveNewChannelCache with "AEPS_USER",
 * saveNewChannelCacheAgain with "QR_USER", determineAepsFlag and determineChannelFlag. A refused
 * reply only logs its error message, and onError only logs what it receives.
 */
package app.ui.listener;

import android.util.Log;

import app.aeps.model.AepsChannelKyc;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.activity.VerifyPinScreen;

import java.util.ArrayList;

import live.mpay.R;

public class VerifyPinAepsCallback implements ResultCallback {
    public final VerifyPinScreen screen;

    public VerifyPinAepsCallback(VerifyPinScreen s) { this.screen = s; }

    @Override
    public void onSuccess(String response) {
        try {
            new ArrayList<>().clear();
            Log.e("onSuccessResponse: ", response);
            System.out.println("AEPS_resp:"+response);

            if (ResponseParser.isSuccessResponse(response)) {
                ArrayList<AepsChannelKyc> kycList = ResponseParser.parseAepsChannelKyc(response);

                // Every one of the four helpers receives the same list object.
                VerifyPinScreen.saveNewChannelCache(screen, kycList, "AEPS_USER");
                VerifyPinScreen.saveNewChannelCacheAgain(screen, kycList,"QR_USER");
                VerifyPinScreen.determineAepsFlag(screen, kycList);
                VerifyPinScreen.determineChannelFlag(screen, kycList);
                kycList.size();

            } else {
                String error = ResponseParser.parseErrorMessage(response);
                // A refused reply with no message logs nothing.
                if (error != null) {
                    Log.e(screen.tag, "onSuccess11: " + error);
                }
            }
        } catch (Exception e) {
            // A parse or helper failure is printed and dropped, so the screen gets no signal that
            // the flags were not set.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        Log.e(screen.tag, "onErrorResponse: "+error);
        if (error.equalsIgnoreCase("")) {
            screen.getResources().getString(R.string.Something_went_wrong_Try_later);
        }
    }
}
