package app.base.core.fragment;

import app.receipt.PlainPageFragment;

public class MediBuddyReportFragment extends PlainPageFragment {
}
