package app.base.core.fragment;

import app.receipt.PlainPageFragment;

public class RechargeReportFragment extends PlainPageFragment {
}
