package app.base.core.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The toolbar's navigation icon acts as the back key of the screen. */
public class ToolbarNavigationListener implements View.OnClickListener {
    public final AppCompatActivity activity;

    public ToolbarNavigationListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
