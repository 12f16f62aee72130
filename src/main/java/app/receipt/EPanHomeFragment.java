package app.receipt;

public class EPanHomeFragment extends PlainPageFragment {
}
