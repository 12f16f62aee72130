/*
 * Starts the thanks screen's three entrance animations from a global-layout callback. It reads the
 * image and both text views straight from the fragment's public fields, so those fields must be
 * set before the first layout pass.
 */
package survey.thanks;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;

public class ThanksAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Animation scaleAnimation;
    public final Animation firstFlyAnimation;
    public final Animation secondFlyAnimation;
    public final ThanksFragment thanksFragment;

    public ThanksAnimationListener(ThanksFragment thanksFragment, Animation scaleAnimation,
                                   Animation firstFlyAnimation, Animation secondFlyAnimation) {
        this.thanksFragment = thanksFragment;
        this.scaleAnimation = scaleAnimation;
        this.firstFlyAnimation = firstFlyAnimation;
        this.secondFlyAnimation = secondFlyAnimation;
    }

    @Override
    public void onGlobalLayout() {
        // This callback runs on each global layout of the title view's tree and nothing here
        // unregisters it, so any later layout pass starts all three animations again.
        thanksFragment.thanksImage.startAnimation(scaleAnimation);
        thanksFragment.titleView.startAnimation(firstFlyAnimation);
        thanksFragment.subtitleView.startAnimation(secondFlyAnimation);
    }
}
