package app.fragment;

import app.receipt.PlainPageFragment;

public class CreditCardReportFragment extends PlainPageFragment {
}
