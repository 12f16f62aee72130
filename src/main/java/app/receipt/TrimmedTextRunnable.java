package app.receipt;

/**
 * Passes the trimmed input text to the screen.
 */
public class TrimmedTextRunnable implements Runnable {

    public final TrimmedScreen owner;

    public TrimmedTextRunnable(TrimmedScreen owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        TrimmedScreen owner = this.owner;
        // Leading and trailing whitespace is dropped: "  12 " becomes "12", and all-space input
        // becomes empty.
        TrimmedScreen.submitText(owner, owner.inputField.getText().toString().trim());
    }

}
