/*
 * Stateless click listener whose onClick ignores the click; the static instance can be shared by
 * any number of views.
 */
package app.ui.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View p0) {
        // no-op
    }
}
