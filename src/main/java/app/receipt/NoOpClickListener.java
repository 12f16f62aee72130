/*
 * Shared click listener, exposed as one static instance, whose onClick takes no action on the
 * tapped view.
 */
package app.receipt;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        String str = HomeFragment.TAG;
    }
}
