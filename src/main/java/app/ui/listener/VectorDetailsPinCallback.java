/*
 * Handles the pin-code locality lookup for the vector details screen. A successful reply is parsed
 * with the activity's Gson into CityDistrictResponse, and the first district fills the locality
 * field and several static fields of VectorDetailsActivity. A failed reply, an empty reply or a
 * network error clears any earlier districts and resets dataLoaded.
 */
package app.ui.listener;

import android.util.Log;
import app.transaction.AppUtils;
import android.view.View;

import app.network.response.CityDistrictResponse;
import app.response.DialogUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorDetailsPinCallback implements ResultCallback {

    public final VectorDetailsActivity activity;

    public VectorDetailsPinCallback(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Both branches start by hiding the spinner, so it does not stay visible after a reply.
        activity.pinCodeProgress.setVisibility(View.GONE);
        Log.e(VectorDetailsActivity.TAG, "getPinCodeLocality :- onSuccess: " + result);
        // An empty body fails before the success check is made, and goes to the same branch as a
        // reported failure.
        if (!result.equals("") && ResponseParser.isSuccessResponse(result)) {
            activity.dataLoaded = true;
            VectorDetailsActivity.hideKeyboard(activity.getApplicationContext(), activity.pinCodeField);
            activity.cityDistrictResponse = (CityDistrictResponse) CityDistrictResponse.class.cast(activity.gson.fromJson(result, CityDistrictResponse.class));
            // Only entry 0 of cityDistricts is read; any other entries are ignored.
            VectorDetailsActivity.localityField.setText(activity.cityDistrictResponse.responseData.cityDistricts.get(0).pincodeLocality);
            // These values are static fields, so they outlast this activity instance.
            VectorDetailsActivity.statusDesc = activity.cityDistrictResponse.responseData.cityDistricts.get(0).statusDesc;
            VectorDetailsActivity.pinCodeValue = activity.cityDistrictResponse.responseData.cityDistricts.get(0).pincode;
            VectorDetailsActivity.mobileNumber = activity.cityDistrictResponse.responseData.cityDistricts.get(0).mobileNumber;
            VectorDetailsActivity.sumInsuredValue = activity.cityDistrictResponse.responseData.cityDistricts.get(0).sumInsured;
            VectorDetailsActivity.premiumValue = activity.cityDistrictResponse.responseData.cityDistricts.get(0).premium;
        } else {
            VectorDetailsActivity.hideKeyboard(activity.getApplicationContext(), activity.pinCodeField);
            VectorDetailsActivity.localityField.setText("");
            // Clears districts left from an earlier successful lookup, so a failed lookup keeps no
            // stale data.
            if (activity.cityDistrictResponse != null && activity.cityDistrictResponse.responseData.cityDistricts.size() > 0)
                activity.cityDistrictResponse.responseData.cityDistricts.clear();
            activity.dataLoaded = false;
            AppUtils.showStatusDialog(activity, activity.getString(R.string.error), activity.getString(R.string.invalid_pin_code), 0);
            // The pin is cleared after the dialog, so the user must enter it again.
            activity.pinCodeField.getText().clear();
        }
    }

    @Override
    public void onError(String result) {
        activity.pinCodeProgress.setVisibility(View.GONE);
        if (activity.cityDistrictResponse != null && activity.cityDistrictResponse.responseData.cityDistricts.size() > 0)
            activity.cityDistrictResponse.responseData.cityDistricts.clear();
        // Unlike the failure branch, a network error leaves the locality and pin text as they were
        // and shows no dialog.
        activity.dataLoaded = false;
        VectorDetailsActivity.hideKeyboard(activity.getApplicationContext(), activity.pinCodeField);
        UiHelpers.logErrorConcat3("getPinCodeLocality :- onError: ", result, VectorDetailsActivity.TAG);
    }
}
