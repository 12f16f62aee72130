package app.fragment;

import app.receipt.PlainPageFragment;

public class CreditCardHistoryFragment extends PlainPageFragment {
}
