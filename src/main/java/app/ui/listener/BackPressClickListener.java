package app.ui.listener;

import android.view.View;

/**
 * OK on the limit top-up success message: leaves the screen as Back would.
 */
public class BackPressClickListener implements View.OnClickListener {
    public final LimitTopUpResponseListener responseListener;

    public BackPressClickListener(LimitTopUpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        responseListener.screen.onBackPressed();
    }
}
