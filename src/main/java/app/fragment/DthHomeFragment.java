package app.fragment;

import app.receipt.PlainPageFragment;

public class DthHomeFragment extends PlainPageFragment {
}
