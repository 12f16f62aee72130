/*
 * Closes the AyushmanBharatActivity it holds when the view it is attached to is clicked, by
 * calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.AyushmanBharatActivity;

public final class AyushmanBharatFinishListener implements View.OnClickListener {
    public final AyushmanBharatActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public AyushmanBharatFinishListener(AyushmanBharatActivity activity) {
        this.activity = activity;
    }
}
