package app.receipt;

public class WalletTopUpHistoryFragment extends PlainTabPageFragment {
}
