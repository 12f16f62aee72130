package app.aeps.receipt;

import androidx.fragment.app.Fragment;

/**
 * Base of the AEPS form screens.
 */
public class BaseFragment extends Fragment {
}
