package app.receipt;

public class WalletTransferFragment extends PlainTabPageFragment {
}
