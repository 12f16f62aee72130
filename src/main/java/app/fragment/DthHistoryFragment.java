package app.fragment;

import app.receipt.PlainPageFragment;

public class DthHistoryFragment extends PlainPageFragment {
}
