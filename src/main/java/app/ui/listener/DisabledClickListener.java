/*
 * Shared click listener that ignores every click; the static instance can be given to any number
 * of views.
 */
package app.ui.listener;

import android.view.View;

public final class DisabledClickListener implements View.OnClickListener {
    public static final DisabledClickListener instance = new DisabledClickListener();

    @Override
    public final void onClick(View p0) {
        // no-op
    }
}
