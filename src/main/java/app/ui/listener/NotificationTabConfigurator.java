package app.ui.listener;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.NotificationScreen;

/**
 * Labels the notification tabs with the styled row_tab_layout view, titled from the screen's
 * listNames (Promotional, Informational).
 */
public class NotificationTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final NotificationScreen screen;

    public NotificationTabConfigurator(NotificationScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        TextView inflated = (TextView) LayoutInflater.from(screen.context).inflate(R.layout.row_tab_layout, null);
        inflated.setText(screen.listNames.get(position));
        tab.setCustomView(inflated);
    }
}
