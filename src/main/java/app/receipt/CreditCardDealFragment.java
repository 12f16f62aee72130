package app.receipt;

public class CreditCardDealFragment extends PlainTabPageFragment {
}
