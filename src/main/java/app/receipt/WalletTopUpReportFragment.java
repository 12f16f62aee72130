package app.receipt;

public class WalletTopUpReportFragment extends PlainTabPageFragment {
}
