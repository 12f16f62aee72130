/*
 * Handles a successful login response by parsing the user profile, saving its virtual card amount
 * to preferences, and then branching on whether the profile's mobile number matches the key passed
 * in. On a mismatch it posts a request with the stored user token and shows the session helper
 * dialog carrying the profile; on a match it stores the key, replaces the locally saved user and
 * opens the PIN check screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;

import app.db.LocalStore;
import app.model.UserProfile;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.VerifyPinScreen;

public class LoginSuccessCallback implements ResultCallback {
    public final LoginScreen screen;
    /**
     * Key compared against the profile's mobile number to pick the branch.
     */
    public final String expectedDeviceKey;

    public LoginSuccessCallback(LoginScreen screen, String strDiffDevice_differentDevicePinValue) {
        this.screen = screen;
        this.expectedDeviceKey = strDiffDevice_differentDevicePinValue;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (ResponseParser.isSuccessResponse(response)) {
                UserProfile userProfile = ResponseParser.parseUserDetails(response);
                if (userProfile != null) {
                    // The key is the mobile number, the same value SetPinScreen stores once a PIN
                    // is set on this device. The comparison below ignores case.
                    String strDiffDevice_differentDevicePinValue = userProfile.mobile;

                    PrefsManager prefsManager = new PrefsManager(screen.context);

                    int virtualCardAmount = userProfile.virtualCardAmount;
                    // Written and committed before the branch, so both paths keep the new amount.
                    PrefsManager.editor.putInt("KEY_VIRTUAL_CARD_AMOUNT", virtualCardAmount);
                    PrefsManager.editor.commit();

                    // A null expected key throws here and is caught below, so neither branch runs.
                    if (!expectedDeviceKey.equalsIgnoreCase(strDiffDevice_differentDevicePinValue)) {
                        LoginScreen.postEncodedRequest(screen, PrefsManager.getUserToken());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ELB2BUser", userProfile);

                        screen.sessionHelper.setArguments(bundle);
                        // Not cancelable, so back or an outside tap can't dismiss the dialog.
                        screen.sessionHelper.setCancelable(false);
                        screen.sessionHelper.show(screen.getSupportFragmentManager(), screen.tag);

                    } else {
                        // Only the matching path stores the key, in the same form.
                        prefsManager.setDiffDevicePin(strDiffDevice_differentDevicePinValue);
                        LocalStore localStore = new LocalStore(screen.context);
                        // The local store then holds the new profile in place of earlier users.
                        localStore.deleteAllUsers();
                        localStore.saveUser(userProfile);

                        Intent intent = new Intent(screen.context, VerifyPinScreen.class);
                        screen.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, screen.tag);
    }
}
