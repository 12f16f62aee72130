/*
 * Handles the partner-user lookup for registration by copying three values from the first parsed
 * PartnerUser into static fields of RegistrationNewActivity.
 */
package app.ui.listener;

import android.util.Log;

import app.model.PartnerUser;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RegistrationNewActivity;

import java.util.ArrayList;

/**
 * Callback for {@link RegistrationNewActivity}: stores the first partner
 * user's id, code and name in the activity's static fields.
 */
public class RegistrationResponseCallback implements ResultCallback {

    /**
     * The activity argument is not stored; results go only to static fields.
     */
    public RegistrationResponseCallback(RegistrationNewActivity activity) {
    }

    @Override
    public void onSuccess(String str) {
        try {
            Log.e("onSuccessResponse: ", str);
            if (ResponseParser.isSuccessResponse(str)) {
                // This empty list is replaced at once by the parser's list.
                ArrayList<PartnerUser> userArrayList = new ArrayList<>();
                userArrayList = ResponseParser.parsePartnerUsers(str);
                // Only the first user is read; an empty list makes get(0) throw, the catch prints
                // it, and the static fields keep their old values.
                RegistrationNewActivity.addedPartnerId = userArrayList.get(0).addedPartnerId;
                RegistrationNewActivity.insertedById = userArrayList.get(0).insertedById;
                RegistrationNewActivity.userTypeId = userArrayList.get(0).userTypeId;
            } else {
                // On a failure reply the parsed message is discarded and nothing is shown.
                ResponseParser.parseErrorMessage(str);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(String warning) {
        // Transport errors are only logged, under the RegistrationNewActivity tag.
        UiHelpers.logErrorConcat3("onErrorResponse: ", warning, "RegistrationNewActivity");
    }
}
