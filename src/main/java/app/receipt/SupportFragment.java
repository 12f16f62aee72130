package app.receipt;

public class SupportFragment extends PlainPageFragment {
}
