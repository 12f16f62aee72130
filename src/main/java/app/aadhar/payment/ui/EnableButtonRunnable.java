/*
 * Turns the payment form's proceed button back on. ProceedClickListener posts this 400 ms after
 * disabling the button, so taps during that time have no effect.
 */
package app.aadhar.payment.ui;

public final class EnableButtonRunnable implements Runnable {
    public final ProceedClickListener listener;

    public EnableButtonRunnable(ProceedClickListener proceedClickListener) {
        this.listener = proceedClickListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.proceedButton.setEnabled(true);
    }

}
