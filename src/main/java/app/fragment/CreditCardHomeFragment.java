package app.fragment;

import app.receipt.PlainPageFragment;

public class CreditCardHomeFragment extends PlainPageFragment {
}
