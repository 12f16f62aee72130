/*
 * Takes the given container out of view when the animation it listens to ends; nothing happens on
 * start or repeat.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationHideListener implements Animation.AnimationListener {

    public final ViewGroup container;
    public ChooseLocationHideListener(ChooseLocationScreen screen, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting GONE removes the container from layout as well as from view, so surrounding
        // views can take its space.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
