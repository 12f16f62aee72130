package app.receipt;

public class LicHistoryFragment extends PlainPageFragment {
}
