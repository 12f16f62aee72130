package app.core.main.fragment;

import app.receipt.PlainPageFragment;

public class OttHomeFragment extends PlainPageFragment {
}
