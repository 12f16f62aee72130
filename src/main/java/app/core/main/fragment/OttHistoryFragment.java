package app.core.main.fragment;

import app.receipt.PlainPageFragment;

public class OttHistoryFragment extends PlainPageFragment {
}
