package app.ui.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import in.lorvitor.app.activity.SavingAccountSliderActivity;

/**
 * Shows the previous arrow everywhere but on the first slide and the next arrow everywhere but
 * on the last one.
 */
public class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final SavingAccountSliderActivity activity;

    public SlidePageChangeListener(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int last = activity.adapter.getCount() - 1;
        activity.leftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        activity.rightArrow.setVisibility(position >= last ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
