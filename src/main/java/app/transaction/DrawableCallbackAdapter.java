/*
 * Animation callback whose constructor ignores the given Glide listener and whose animation-end
 * hook does nothing.
 */
package app.transaction;

import android.graphics.drawable.Drawable;

public class DrawableCallbackAdapter extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public DrawableCallbackAdapter(com.bumptech.glide.request.RequestListener<?> listener) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
    }
}
