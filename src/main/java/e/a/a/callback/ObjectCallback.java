/*
 * Callback taking one ObjectData through its single onResult method.
 */
package e.a.a.callback;

import app.client.core.data.ObjectData;

public interface ObjectCallback {
    void onResult(ObjectData result);
}
