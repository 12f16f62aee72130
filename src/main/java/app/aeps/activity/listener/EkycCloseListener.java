/*
 * Finishes ChannelEkycActivity when the attached view is clicked, closing the screen without
 * setting a result.
 */
package app.aeps.activity.listener;

import android.view.View;

import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

public final class EkycCloseListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;
    public EkycCloseListener(ChannelEkycActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); }
}
