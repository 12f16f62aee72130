/*
 * Hides the given container once an animation ends, by setting it to GONE; start and repeat events
 * are ignored.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationHideAnimListener implements Animation.AnimationListener {

    public final ViewGroup container;
    public ChooseLocationHideAnimListener(ChooseLocationScreen screen, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the container also gives up its layout space once the
        // animation is over.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
