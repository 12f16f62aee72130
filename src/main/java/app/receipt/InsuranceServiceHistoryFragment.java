package app.receipt;

public class InsuranceServiceHistoryFragment extends PlainPageFragment {
}
