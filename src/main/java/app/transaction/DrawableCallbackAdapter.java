package app.transaction;

import android.graphics.drawable.Drawable;

/**
 * Ignores its constructor argument, and its drawable callback does nothing.
 */
public class DrawableCallbackAdapter extends b.e0.a.a.b_2 {
    public DrawableCallbackAdapter(TransactionDialog.IconAnimation iconAnimation) {
    }

    @Override
    public void a(Drawable drawable) {
    }
}
