package app.receipt;

public class LicHomeFragment extends PlainPageFragment {
}
