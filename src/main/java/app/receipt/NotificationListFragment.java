package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.net.body.NotificationItem;
import in.lorvitor.app.R;

/**
 * One page of the notification screen: the notifications handed over in the "Notifications"
 * argument, each with its title, short description and date. An empty list shows a "no
 * notifications" line.
 */
public class NotificationListFragment extends ListenerFragment {

    public static final String TAG = NotificationListFragment.class.getSimpleName();
    public ArrayList<NotificationItem> notifications = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("Notifications")) {
            ArrayList<NotificationItem> list = arguments.getParcelableArrayList("Notifications");
            if (list != null) {
                notifications = list;
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rvNotificationList);
        TextView emptyView = view.findViewById(R.id.tvNotificationListEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NotificationAdapter(notifications));
        emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    public static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
        public final ArrayList<NotificationItem> items;

        public NotificationAdapter(ArrayList<NotificationItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NotificationItem item = items.get(position);
            holder.title.setText(item.title);
            holder.description.setText(item.shortDescription != null ? item.shortDescription : item.message);
            holder.date.setText(item.insertedOn);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView description;
            public final TextView date;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvNotificationRowTitle);
                description = itemView.findViewById(R.id.tvNotificationRowDescription);
                date = itemView.findViewById(R.id.tvNotificationRowDate);
            }
        }
    }
}
