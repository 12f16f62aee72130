/*
 * When clicked, sets a cancelled result on the webview activity, starts AyushmanBharatActivity and
 * then finishes the webview activity, so the user is taken back to that screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.AyushmanBharatActivity;
import in.lorvitor.app.activity.AyushmanBharatWebviewActivity;

public final class AyushmanWebviewCancelListener implements View.OnClickListener {
    public final AyushmanBharatWebviewActivity activity;

    @Override
    public final void onClick(View view) {
        AyushmanBharatWebviewActivity ayushmanBharatWebviewActivity = this.activity;
        // The result is set before finish, because a result set after finish is not delivered.
        ayushmanBharatWebviewActivity.setResult(Activity.RESULT_CANCELED);
        ayushmanBharatWebviewActivity.startActivity(new Intent(ayushmanBharatWebviewActivity, AyushmanBharatActivity.class));
        ayushmanBharatWebviewActivity.finish();
    }

    public AyushmanWebviewCancelListener(AyushmanBharatWebviewActivity activity) {
        this.activity = activity;
    }
}
