/*
 * Runnable that turns the given list into a String array and hands it to the app's picker dialog,
 * reaching the app through the controller's listener cast to PaymentCallback. It shows a "Select
 * App.." prompt, stores the array on the MposApplication as appNames, then posts an
 * ItemPickerDialog built from it to the app's pollHandler. Nothing happens when the controller has
 * no listener.
 */
package device;

import android.content.Context;

import app.emv.transaction.AppLogger;
import app.emv.transaction.ItemPickerDialog;
import app.emv.transaction.MposApplication;
import app.emv.transaction.PaymentCallback;
import app.emv.transaction.PaymentScreen;
import java.util.ArrayList;
import java.util.Objects;

public class SelectAppTask implements Runnable {
    public final PaymentController controller;
    public final ArrayList apps;

    public SelectAppTask(PaymentController controller, ArrayList apps) {
        this.controller = controller;
        this.apps = apps;
    }

    @Override
    public void run() {
        if (this.controller.listener != null) {
            ArrayList apps = this.apps;
            PaymentCallback cb = (PaymentCallback) this.controller.listener;
            Objects.requireNonNull(cb);
            AppLogger.log("onRequestSelectEmvApp--------------");

            // Every element must be a String, or the cast throws ClassCastException.
            String items[] = new String[apps.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = (String) apps.get(i);
            }

            cb.app.showCommandMessage("Select App..");

            MposApplication application = cb.app;
            Context ctx = cb.context;
            Objects.requireNonNull(application);
            new PaymentScreen(application.appContext);
            application.appNames = items;

            application.pollHandler.post(new ItemPickerDialog(application, ctx, items));
        }
    }

}
