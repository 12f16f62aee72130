/*
 * Click listener whose handler is empty, shared as one static instance.
 */
package app.ui.listener;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {

    public static final NoOpClickListener2 instance = new NoOpClickListener2();

    @Override
    public final void onClick(View v) { }
}
