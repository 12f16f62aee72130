package app.receipt;

public class CashCollectionDealFragment extends PlainTabPageFragment {
}
