package app.base.core.fragment;

import app.receipt.MobileOperatorFragment;

/** Home tab of the recharge dashboard: the mobile operators. */
public class RechargeHomeFragment extends MobileOperatorFragment {
}
