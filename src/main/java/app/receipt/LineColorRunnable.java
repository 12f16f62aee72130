/*
 * Runnable that sets the receipt fragment's pin view line colour to -1, the packed ARGB value for
 * opaque white.
 */
package app.receipt;

public final class LineColorRunnable implements Runnable {
    public final PrintReceiptFragment fragment;

    public LineColorRunnable(PrintReceiptFragment printReceiptFragment) {
        this.fragment = printReceiptFragment;
    }

    @Override
    public final void run() {
        this.fragment.binding.pinView.setLineColor(-1);
    }
}
