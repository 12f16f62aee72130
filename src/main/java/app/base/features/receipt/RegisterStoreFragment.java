package app.base.features.receipt;

import app.receipt.PlainPageFragment;

public class RegisterStoreFragment extends PlainPageFragment {
}
