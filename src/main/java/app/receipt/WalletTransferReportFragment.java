package app.receipt;

public class WalletTransferReportFragment extends PlainTabPageFragment {
}
