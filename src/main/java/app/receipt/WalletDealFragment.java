package app.receipt;

public class WalletDealFragment extends PlainTabPageFragment {
}
