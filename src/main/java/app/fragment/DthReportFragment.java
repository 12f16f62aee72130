package app.fragment;

import app.receipt.PlainPageFragment;

public class DthReportFragment extends PlainPageFragment {
}
