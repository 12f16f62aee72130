package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.response.PrefsManager;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LanguageActivity;
import in.lorvitor.app.activity.SplashScreen;

/**
 * Set language: applies and saves the selected language, then restarts the flow in it (the
 * dashboard when opened from the menu, the start screen during registration).
 */
public class SetLanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public SetLanguageClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.languageAdapter.selectedCode();
        activity.setAppLocale(code);
        new PrefsManager(activity);
        PrefsManager.saveLocale(code, code, activity);
        Class<?> next = "true".equalsIgnoreCase(activity.fromRegistration) ? SplashScreen.class : DashboardNewActivity.class;
        Intent intent = new Intent(activity, next);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
