/*
 * Moves the saving-account slider's ViewPager one page forward with a smooth scroll. On the last
 * page the pager clamps the out-of-range index, so the tap has no effect.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.SavingAccountSliderActivity;

public class SavingSliderNextListener implements View.OnClickListener {

    public final SavingAccountSliderActivity activity;

    public SavingSliderNextListener(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
    }
}
