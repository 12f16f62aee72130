package app.receipt;

public class LoanMerchantSupportFragment extends PlainTabPageFragment {
}
