package app.aeps.receipt;

import androidx.fragment.app.Fragment;

/** Callbacks of the AEPS home form towards its host activity. */
public class BankListener {

    /** The host shows the given fragment on the selected tab's stack. */
    public interface SelectionListener {
        void showFragment(Fragment fragment);
    }
}
