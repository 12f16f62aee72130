/*
 * Runnable posted by CustomCaptureManager two seconds after a result is shown; running it hides
 * the overlay through the host so scanning resumes.
 */
package app.scanner.capture;



public final class ScanResetTask implements Runnable {
    private final CustomCaptureManager.ScannerHost activity;

    public ScanResetTask(CustomCaptureManager.ScannerHost activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatusView();
    }
}
