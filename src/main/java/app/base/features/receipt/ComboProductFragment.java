package app.base.features.receipt;

import app.receipt.PlainTabPageFragment;

public class ComboProductFragment extends PlainTabPageFragment {
}
