package app.core.main.receipt;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;
import in.lorvitor.app.R;
import in.lorvitor.app.fragment.TopUpCategoriesFragment;

/**
 * Reply of the virtual account request. The account details in action_data (every field, one
 * "key: value" line each) are shown in the status dialog; a failure shows the server's message.
 */
public class VirtualAccountCallback implements ResultCallback {
    public final TopUpCategoriesFragment fragment;

    public VirtualAccountCallback(TopUpCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(TopUpCategoriesFragment.logTag, "virtualAccount onResponse: " + response);
        if (fragment.getActivity() == null) {
            return;
        }
        String title = fragment.context.getString(R.string.Virtual_Account);
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            StringBuilder details = new StringBuilder();
            try {
                Object data = new JSONObject(response).getJSONObject("service_response_data").get("action_data");
                JSONObject account = data instanceof JSONArray ? ((JSONArray) data).optJSONObject(0) : (JSONObject) data;
                if (account != null) {
                    Iterator<String> keys = account.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        details.append(key.replace('_', ' ')).append(": ").append(account.optString(key)).append('\n');
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.showStatusDialog(fragment.getActivity(), title, details.toString().trim(), 1);
        } else {
            String error = response == null ? null : ResponseParser.parseErrorMessage(response);
            AppUtils.showStatusDialog(fragment.getActivity(), title,
                    error != null ? error : fragment.context.getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String message) {
        Log.e(TopUpCategoriesFragment.logTag, "virtualAccount onErrorResponse: " + message);
        if (fragment.getActivity() != null) {
            AppUtils.showStatusDialog(fragment.getActivity(), fragment.context.getString(R.string.Virtual_Account),
                    message != null ? message : fragment.context.getString(R.string.something_wrong), 0);
        }
    }
}
