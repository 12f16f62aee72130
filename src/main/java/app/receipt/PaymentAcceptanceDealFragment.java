package app.receipt;

public class PaymentAcceptanceDealFragment extends PlainTabPageFragment {
}
