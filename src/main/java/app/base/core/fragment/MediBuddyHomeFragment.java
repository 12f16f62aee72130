package app.base.core.fragment;

import app.receipt.PlainPageFragment;

public class MediBuddyHomeFragment extends PlainPageFragment {
}
