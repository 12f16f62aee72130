package app.core.main.receipt;

import app.receipt.PlainTabPageFragment;

public class WalletPaymentFragment extends PlainTabPageFragment {
}
