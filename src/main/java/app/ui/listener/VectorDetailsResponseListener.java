/*
 * On a success reply, parses the whole response with the activity's Gson into an
 * OccupationResponse and stores it in layoutHelper. Failed replies and errors leave layoutHelper
 * as it was.
 */
package app.ui.listener;

import android.util.Log;

import app.network.response.OccupationResponse;
import app.response.ResponseParser;

import in.lorvitor.app.activity.VectorDetailsActivity;

public class VectorDetailsResponseListener implements app.response.ResultCallback {
    public final VectorDetailsActivity activity;

    public VectorDetailsResponseListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("onSuccessResponse: ", response);
        if (ResponseParser.isSuccessResponse(response)) {
            VectorDetailsActivity activity = this.activity;
            // The full reply string is mapped, not a nested part of it, and any earlier value is
            // replaced.
            activity.layoutHelper = activity.gson.fromJson(response, OccupationResponse.class);
        }
    }

    @Override
    public void onError(String error) {
    }
}
