/*
 * Moves the saving-account slider's ViewPager one page back with a smooth scroll. On the first
 * page the index -1 is clamped to 0, so the tap has no effect.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.SavingAccountSliderActivity;

public class SavingSliderPrevListener implements View.OnClickListener {

    public final SavingAccountSliderActivity activity;

    public SavingSliderPrevListener(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1, true);
    }
}
