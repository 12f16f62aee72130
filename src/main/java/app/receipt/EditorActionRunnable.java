package app.receipt;

/**
 * Runs after the keyboard's action key on ResetPinScreen: the entry is done, so the field gives up
 * the focus.
 */
public class EditorActionRunnable implements Runnable {
    public final ResetPinScreen owner;

    public EditorActionRunnable(ResetPinScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pinField != null) {
            owner.pinField.clearFocus();
        }
    }
}
