package app.base.core.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.receipt.ListenerFragment;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.DashboardNewActivity;

/**
 * Home tab of the dashboard. It shows the notification bell with the unread count; the dashboard
 * publishes the count in DashboardNewActivity.notificationCount and then sends message 0 to
 * badgeHandler. Tapping the bell fetches the notifications again and opens the notification screen.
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
        current = this;
        showBadge();
        return view;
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
