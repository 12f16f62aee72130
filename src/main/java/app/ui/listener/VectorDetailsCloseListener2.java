package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

/**
 * Close action listener, to close activity.
 *
 * <p>On clicking a button.</p>
 */
public final class VectorDetailsCloseListener2 implements View.OnClickListener {
    public final VectorDetailsActivity activity; // Reference to activity.

    /**
     * Create a new instance of click listener for view on the current activity.
     *
     * @param activity reference to activity instance.
     */
    public VectorDetailsCloseListener2(final VectorDetailsActivity activity) {
        this.activity = activity; // Set reference.
    }

    /**
     * Closes the details screen with no result set, so a caller gets the default canceled result.
     */
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
