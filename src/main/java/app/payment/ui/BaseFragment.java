package app.payment.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** A payment-acceptance screen that can ask its host to push another screen. */
public class BaseFragment extends Fragment {

    /** Implemented by PADashboardScreen. */
    public interface Callback {
        void pushFragment(Fragment fragment);
    }

    public Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }
}
