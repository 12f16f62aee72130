/*
 * Sends the user to LoginScreen from the stored context on any click.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.ResetPasswordScreen;

public final class LoginRedirectListener implements View.OnClickListener {
    public final Context activity;

    public LoginRedirectListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        int i = ResetPasswordScreen.defaultValue;
        Intent intent = new Intent(context, LoginScreen.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if a LoginScreen already exists in the task,
        // the activities above it close and that one is brought forward.
        intent.addFlags(67108864);
        context.startActivity(intent);
    }
}
