package app.receipt;

public class LicSupportFragment extends PlainPageFragment {
}
