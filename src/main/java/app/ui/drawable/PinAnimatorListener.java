/*
 * Applies a ValueAnimator's current value as a scale factor to a PinView's text paint, changing
 * its text size and alpha together, then requests a redraw.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;

import in.lorvitor.app.ui.PinView;

public class PinAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinView pinView;
    public PinAnimatorListener(PinView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator; a value of 0.5 gives half the view's text size
        // and an alpha of (int) 127.5 = 127.
        float value = (float) animation.getAnimatedValue();
        pinView.textPaint.setTextSize(pinView.getTextSize() * value);
        pinView.textPaint.setAlpha((int) (255 * value));
        pinView.postInvalidate();
    }
}
