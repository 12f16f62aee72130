package app.receipt;

public class WalletWithdrawFragment extends PlainPageFragment {
}
