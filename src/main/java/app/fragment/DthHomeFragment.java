package app.fragment;

import app.receipt.DthOperatorFragment;

/** Home tab of the DTH dashboard: the DTH operators. */
public class DthHomeFragment extends DthOperatorFragment {
}
