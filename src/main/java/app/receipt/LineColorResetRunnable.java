package app.receipt;

/**
 * Sets the OTP view's line color to -1 on the screen reached through the owner.
 */
public final class LineColorResetRunnable implements Runnable {
    public final ColorScreen owner;

    public LineColorResetRunnable(ColorScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.screen.otpView.setLineColor(-1);
    }
}
