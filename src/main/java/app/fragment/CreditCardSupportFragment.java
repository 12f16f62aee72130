package app.fragment;

import app.receipt.PlainPageFragment;

public class CreditCardSupportFragment extends PlainPageFragment {
}
