package app.base.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ApiConfig;
import app.model.DashboardWidget;
import app.model.UserProfile;
import app.network.ApiClient;
import app.receipt.ListenerFragment;
import app.response.ModuleLauncher;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.AllServiceScreen;
import in.lorvitor.app.activity.DashboardNewActivity;

import java.util.HashMap;

/**
 * Home tab of the dashboard. It shows the notification bell with the unread count; the dashboard
 * publishes the count in DashboardNewActivity.notificationCount and then sends message 0 to
 * badgeHandler. Tapping the bell fetches the notifications again and opens the notification screen.
 * Below it are the user's services (UserProfile.dashboard_widget of the user's details), each opening
 * its module, and the entry to all services.
 */
public class HomeFragment extends ListenerFragment {

    public static final String TAG = HomeFragment.class.getSimpleName();

    /** The Home tab shown now, if any; the badge is drawn on it. */
    public static HomeFragment current;

    /** Message 0 = the unread count changed. Exists before any Home tab is created. */
    public static final Handler badgeHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0 && current != null) {
            current.showBadge();
        }
        return true;
    });

    public TextView notificationCount;
    public ImageView notificationBell;
    public LinearLayout widgetList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        notificationCount = view.findViewById(R.id.tvHomeNotificationCount);
        notificationBell = view.findViewById(R.id.ivHomeNotifications);
        notificationBell.setOnClickListener(v -> {
            if (getActivity() instanceof DashboardNewActivity) {
                ((DashboardNewActivity) getActivity()).fetchNotifications(true);
            }
        });
        widgetList = view.findViewById(R.id.llHomeWidgets);
        view.findViewById(R.id.tvHomeAllServices).setOnClickListener(v -> startActivity(new Intent(getActivity(), AllServiceScreen.class)));
        current = this;
        showBadge();
        fetchWidgets();
        return view;
    }

    /** Asks for the user's details and lists its dashboard widgets by name; a tap opens that module. */
    public void fetchWidgets() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String url = ApiConfig.userDetailsUrlBase + PrefsManager.prefs.getString("KEY_USERNAME", "").replace(" ", "%20");
        ApiClient.request(getActivity(), url, 0, "", new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                UserProfile user = ResponseParser.isSuccessResponse(response) ? ResponseParser.parseUserDetails(response) : null;
                if (user == null || user.dashboard_widget == null || getActivity() == null) {
                    return;
                }
                for (DashboardWidget widget : user.dashboard_widget) {
                    TextView row = new TextView(getActivity());
                    row.setText(widget.widgetName);
                    row.setOnClickListener(v -> openModule(widget.widgetId));
                    widgetList.addView(row);
                }
            }

            @Override
            public void onError(String error) {
                UiHelpers.logErrorConcat3("onErrorResponse: ", error, TAG);
            }
        });
    }

    /** Opens the module whose DashboardType the widget id names; an unknown id opens nothing. */
    public void openModule(String widgetId) {
        ModuleLauncher.DashboardType type;
        try {
            type = ModuleLauncher.DashboardType.valueOf(widgetId);
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        ModuleLauncher.launchModule(getActivity(), type, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
    }

    @Override
    public void onDestroyView() {
        if (current == this) {
            current = null;
        }
        super.onDestroyView();
    }

    /** Shows DashboardNewActivity.notificationCount; no badge for "" or "0". */
    public void showBadge() {
        if (notificationCount == null) {
            return;
        }
        String count = DashboardNewActivity.notificationCount;
        if (count == null || count.isEmpty() || count.equals("0")) {
            notificationCount.setVisibility(View.GONE);
        } else {
            notificationCount.setVisibility(View.VISIBLE);
            notificationCount.setText(count);
        }
    }
}
