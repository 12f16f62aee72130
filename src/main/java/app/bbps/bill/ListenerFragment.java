/*
 * Base fragment that takes a FragmentSwitchListener from its host in onAttach. Subclasses then ask
 * the host to show another fragment through that listener.
 */
package app.bbps.bill;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ListenerFragment extends Fragment {

    public FragmentSwitchListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null, so callers of
        // showFragment must allow for that.
        if(context instanceof FragmentSwitchListener) {
            listener = (FragmentSwitchListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface FragmentSwitchListener{
        void showFragment(Fragment fragment);
    }
}
