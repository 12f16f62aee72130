package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lorvitor.app.R;

/**
 * Page of a dashboard tab. Its content is not part of this source, so it shows a plain page;
 * it extends ListenerFragment so it can hand the host a fragment to push.
 */
public class TrainingVideoFragment extends ListenerFragment {

    public static final String TAG = TrainingVideoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_page, container, false);
    }
}
