/*
 * Replaces the dashboard's shared channel list with the channels parsed from a successful
 * response; other code, such as ChannelStatusCallback, later reads that list to launch channel
 * onboarding.
 */
package app.payment.ui;

import android.util.Log;

import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

public class ChannelListCallback implements ResultCallback {
    public final PaDashboardHandler fragment;

    public ChannelListCallback(PaDashboardHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // A null response is ignored and leaves the current list untouched.
        if (response != null) {

            try {

                Log.e("onSuccessResponse: ", response);
                if (ResponseUtils.isSuccess(response)) {
                    // The old list object is emptied before the field is pointed at the new one.
                    // If parsing then throws, the catch below leaves the field on that emptied
                    // list.
                    fragment.channelList.clear();
                    fragment.channelList = app.response.ResponseParser.parseChannels(response.trim());


                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Failures are ignored, so the list keeps whatever the last successful call stored.
     */
    @Override
    public void onError(String error) {
    }
}
