package app.fragment;

import app.receipt.PlainPageFragment;

public class DthSupportFragment extends PlainPageFragment {
}
