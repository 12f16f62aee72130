/*
 * Animator update callback that scales a PinView's text paint. The size is getTextSize() times the
 * animated float and the alpha is that float times 255, so a value of 0.5 gives half size and
 * alpha 127. The animator must produce Float values.
 */
package app.ui.pin;

import android.animation.ValueAnimator;

import in.lorvitor.app.ui.PinView;

public class PinAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinView pinView;

    public PinAnimationListener(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (float) animator.getAnimatedValue();
        PinView pin = pinView;
        pin.textPaint.setTextSize(pin.getTextSize() * animatedValue);
        pinView.textPaint.setAlpha((int) (animatedValue * 255));
        pinView.postInvalidate();
    }
}
