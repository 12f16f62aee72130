/*
 * Stores the user's service access reply after login. A successful response is saved verbatim
 * under "user_service_access" through the shared static PrefsManager editor, while failures are
 * only logged with the login screen's tag.
 */
package app.ui.listener;

import android.util.Log;

import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import in.lorvitor.app.activity.LoginScreen;

public class LoginAccessStoreListener implements ResultCallback{
        public final LoginScreen screen;
        public final PrefsManager preferences;
        public LoginAccessStoreListener(LoginScreen screen, PrefsManager preferences) {
            this.screen = screen;
            this.preferences = preferences;
        }
        @Override
        public void onSuccess(String result) {
            try {
                Log.e("onSuccessResponse: ", result);
                if (ResponseParser.isSuccessResponse(result)) {
                    PrefsManager.editor.putString("user_service_access", result);
                    // commit writes synchronously, so the value is saved before this callback
                    // returns; exceptions from parsing or saving are only printed.
                    PrefsManager.editor.commit();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onError(String error) {
            UiHelpers.logErrorConcat3("onErrorResponse: ", error, screen.tag);
        }
    }
