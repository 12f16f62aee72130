/*
 * Thread whose run() only posts one task to the application's workHandler, so the actual work
 * happens on that handler's thread. With non-null data the task saves it under a fixed
 * default-preferences key. With null data it calls showBharatQr() instead.
 */
package app.emv.transaction;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StaticQrThread extends Thread{

    public final MposApplication app;
    public final String data;

    public StaticQrThread(MposApplication app, String data) {
        this.app = app;
        this.data = data;
    }

    @Override
    public void run() {
        app.workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app.appContext).edit();
                    editor.putString("bharatQR_StaticData", data);
                    // commit() writes synchronously on the handler's thread; its success result is
                    // not checked.
                    editor.commit();
                } else {
                    app.showBharatQr();
                }
            }
        });
    }
}
