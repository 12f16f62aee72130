/*
 * Callback taking one ResultData through its single onResult method.
 */
package e.a.a.callback;

import app.client.core.data.ResultData;

public interface ResultCallback {
    void onResult(ResultData result);
}
