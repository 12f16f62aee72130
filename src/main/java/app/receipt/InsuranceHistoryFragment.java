package app.receipt;

public class InsuranceHistoryFragment extends PlainPageFragment {
}
