package app.receipt;

public class PayoutDealFragment extends PlainTabPageFragment {
}
