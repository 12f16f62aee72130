/*
 * A stateless click listener that does nothing, shared through one static instance.
 */
package app.ui.listener;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    public static final EmptyClickListener2 INSTANCE = new EmptyClickListener2();

    @Override
    public final void onClick(View v) {
    }
}
