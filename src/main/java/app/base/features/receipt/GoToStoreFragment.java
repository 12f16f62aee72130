package app.base.features.receipt;

import app.receipt.PlainPageFragment;

public class GoToStoreFragment extends PlainPageFragment {
}
