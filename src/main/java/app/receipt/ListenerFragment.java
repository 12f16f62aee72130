/*
 * Base fragment that keeps its host as a Listener when the attached context implements that
 * interface. If the host does not implement it, listener stays null, so callers of onFragmentReady
 * must check for null first.
 */
package app.receipt;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ListenerFragment extends Fragment {
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface Listener {
        void onFragmentReady(Fragment fragment);
    }
}
