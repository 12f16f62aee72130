package app.receipt;

public class SavingAccountHomeFragment extends PlainPageFragment {
}
