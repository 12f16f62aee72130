package app.receipt;

public class LoanMerchantHistoryFragment extends PlainTabPageFragment {
}
