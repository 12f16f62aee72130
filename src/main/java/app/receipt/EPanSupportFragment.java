package app.receipt;

public class EPanSupportFragment extends PlainPageFragment {
}
