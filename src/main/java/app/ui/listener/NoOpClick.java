/*
 * Click listener whose click does nothing, shared as one static instance.
 */
package app.ui.listener;

import android.view.View;

public final class NoOpClick implements View.OnClickListener {
    public static final NoOpClick INSTANCE = new NoOpClick();

    @Override
    public final void onClick(View v) {
    }
}
