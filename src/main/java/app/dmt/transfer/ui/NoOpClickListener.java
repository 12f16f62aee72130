package app.dmt.transfer.ui;

import android.view.View;

/**
 * A stateless shared listener, so use INSTANCE rather than new copies.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the fragment's static state; the click has no other effect.
        int i = SenderNumberFragment.state;
    }
}
