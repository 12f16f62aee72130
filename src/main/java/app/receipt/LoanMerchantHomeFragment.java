package app.receipt;

public class LoanMerchantHomeFragment extends PlainTabPageFragment {
}
