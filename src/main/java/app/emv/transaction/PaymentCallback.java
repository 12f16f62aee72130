package app.emv.transaction;

import android.app.Activity;
import android.content.Context;

import device.PaymentController;

/**
 * Listener of a QPOS reader session (one shared instance). The reader's callbacks
 * (device.SetAmountTask, PinResultTask, SelectAppTask, TimestampTask, ...) run against it: app and
 * activity are the payment engine, controller the reader's command layer, formattedAmount the
 * amount shown on the reader and pinRequiredStatus the PIN status that means "PIN still needed".
 */
public class PaymentCallback {

    public static PaymentCallback instance;

    public final Context context;
    public final MposApplication app;
    public final MposApplication activity;
    public final Activity hostActivity;
    public final PaymentController controller;
    public boolean active = false;
    public String formattedAmount = "";
    public int pinRequiredStatus = 1;

    public PaymentCallback(Context context, MposApplication app, PaymentController controller, Activity hostActivity) {
        this.context = context;
        this.app = app;
        this.activity = app;
        this.controller = controller;
        this.hostActivity = hostActivity;
        if (controller != null) {
            controller.listener = this;
        }
    }

    /** The reader read the card: its data (masked PAN, track, KSN, EMV tags, PIN status) joins the transaction. */
    public void onDoTradeResult(java.util.Map<String, String> decodeData) {
        app.storeTransactionMap(decodeData);
    }
}
