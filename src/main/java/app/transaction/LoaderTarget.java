/*
 * An Animatable2Compat callback with no behaviour: the constructor ignores its listener and the
 * end-of-animation hook is empty. TransactionDialog registers it on the error GIF.
 */
package app.transaction;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.request.RequestListener;

public class LoaderTarget extends Animatable2Compat.AnimationCallback {
    public LoaderTarget(RequestListener<?> listener) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
    }

}
