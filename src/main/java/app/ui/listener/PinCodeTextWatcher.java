/*
 * Watches the pin code field of VectorDetailsActivity. On each change that leaves exactly six
 * characters, it shows a spinner and requests the localities for that pin code together with the
 * activity's mobile number. VectorDetailsPinCallback handles the reply. If building or sending the
 * request throws, the watcher clears any loaded city and district list, marks the data as not
 * loaded, hides the keyboard and the spinner, and logs the error.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.config.ApiConfig;
import app.network.response.CityDistrictResponse;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.VectorDetailsActivity;

import java.util.HashMap;

public class PinCodeTextWatcher implements TextWatcher {
    public final VectorDetailsActivity activity;

    public PinCodeTextWatcher(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from the field, not from s. Typing a seventh digit sends nothing,
        // while deleting a digit and typing it again lands back on six and sends a fresh request.
        if (this.activity.pinCodeField.getText().toString().length() == 6) {
            VectorDetailsActivity activity = this.activity;
            String text = activity.pinCodeField.getText().toString();
            try {
                activity.pinCodeProgress.setVisibility(View.VISIBLE);
                new PrefsManager(activity.getApplicationContext());
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());

                HashMap<String, String> params = new HashMap<>();
                // For pin 560001 and mobile 9876543210, the text Pincode=560001&Mobile=9876543210
                // is appended straight to pincodeUrl with no encoding.
                String url = ApiConfig.pincodeUrl + "Pincode=" + text + "&Mobile=" + activity.mobileExtra;
                Log.e(VectorDetailsActivity.TAG, "mURL: " + url);

                // The request uses method code 0 with an empty body and the bearer token header.
                ApiClient.sendRequest(activity.getApplicationContext(), url, 0, "", params, headers, new VectorDetailsPinCallback(activity));
            } catch (Exception e) {
                CityDistrictResponse cityDistrictResponse = activity.cityDistrictResponse;
                // The null and size check skips a response that was never loaded; otherwise the
                // list is cleared in place.
                if (cityDistrictResponse != null && cityDistrictResponse.responseData.cityDistricts.size() > 0) {
                    activity.cityDistrictResponse.responseData.cityDistricts.clear();
                }
                activity.dataLoaded = false;
                VectorDetailsActivity.hideKeyboard(activity.getApplicationContext(), activity.pinCodeField);
                activity.pinCodeProgress.setVisibility(View.GONE);
                UiHelpers.logException(e, UiHelpers.newBuilderWith("getPinCodeLocality: "), VectorDetailsActivity.TAG);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
