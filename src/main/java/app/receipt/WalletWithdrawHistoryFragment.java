package app.receipt;

public class WalletWithdrawHistoryFragment extends PlainPageFragment {
}
