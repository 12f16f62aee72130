package app.core.main.receipt;

import android.util.Log;

import java.util.ArrayList;

import app.agent.core.login.channel.Channel;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.fragment.TopUpCategoriesFragment;

/** Reply of the channels request: the channels are kept in fragment.ekycChannels for the QR-code eKYC step. */
public class ChannelsCallback implements ResultCallback {
    public final TopUpCategoriesFragment fragment;

    public ChannelsCallback(TopUpCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(TopUpCategoriesFragment.logTag, "channels onResponse: " + response);
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            ArrayList<Channel> channels = ResponseParser.parseChannels(response.trim());
            if (channels != null) {
                fragment.ekycChannels = channels;
            }
        }
    }

    @Override
    public void onError(String message) {
        Log.e(TopUpCategoriesFragment.logTag, "channels onErrorResponse: " + message);
    }
}
