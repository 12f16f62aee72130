package app.receipt;

public class WalletWithdrawReportFragment extends PlainPageFragment {
}
