/*
 * Click listener that ignores every click, shared as one static instance.
 */
package app.ui.listener;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View v) { }
}
