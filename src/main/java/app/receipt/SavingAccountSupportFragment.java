package app.receipt;

public class SavingAccountSupportFragment extends PlainPageFragment {
}
