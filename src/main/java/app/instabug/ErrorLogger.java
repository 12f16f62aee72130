/*
 * Logs a throwable passed to c: API errors as warnings with their message only, and anything else
 * as errors with the stack trace.
 */
package app.instabug;

import com.instabug.library.util.InstabugSDKLogger;

import app.instabug.remote.data.errors.ApiException;

import f.a.y.c_2;

public class ErrorLogger implements c_2 {
    @Override
    public void c(Object object) throws Exception {
        Throwable t = (Throwable) object;
        if (t instanceof ApiException) {
            InstabugSDKLogger.w("InstabugDelegate", t.getMessage());
        } else {
            InstabugSDKLogger.e("InstabugDelegate", t.getMessage(), t);
        }
    }
}
