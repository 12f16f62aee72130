/*
 * Runnable that passes a callback, a boolean and a message to the application's loading dialog
 * when run. It does nothing when that dialog is null or not showing.
 */
package app.emv.transaction;

public class DialogUpdater implements Runnable {

    public final MposApplication app;
    public final DialogHelper.DialogCallback callback;
    public final boolean flag;
    public final String message;

    /**
     * Captures every argument so that a later call to run() can apply them.
     */
    public DialogUpdater(MposApplication app, DialogHelper.DialogCallback callback, boolean flag, String message) {
        this.app = app;
        this.callback = callback;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        // Only update the dialog while it is on screen
        if (app.loadingDialog != null && app.loadingDialog.isShowing()) {
            app.loadingDialog.updateStatus(callback, flag, message);
        }
    }
}
