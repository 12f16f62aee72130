package app.receipt;

public class SavingAccountHistoryFragment extends PlainPageFragment {
}
