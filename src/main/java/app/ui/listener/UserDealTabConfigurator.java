/*
 * Builds each tab's label for the deal sheet pager: for a tab position it inflates a custom view
 * and sets its text from the screen's tabTitles.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.ui.UiHelpers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.lorvitor.app.activity.UserDealSheetScreen;

import live.mpay.R;

/**
 * Tab configuration callback that replaces the stock tab labels with the
 * styled {@code row_tab_layout} view.
 */
public class UserDealTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final UserDealSheetScreen screen;

    public UserDealTabConfigurator(UserDealSheetScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        UiHelpers.logErrorConcat("onConfigureTab: ", position, screen.logTag);
        // The layout's root must be a TextView for the cast; with a null parent it is inflated
        // without a parent's layout params.
        TextView inflated = (TextView) LayoutInflater.from(screen.context).inflate(R.layout.row_tab_layout, null);
        // position indexes tabTitles directly, so the list needs one title per pager page or get
        // throws.
        inflated.setText(screen.tabTitles.get(position));
        tab.setCustomView(inflated);
    }
}
