package app.receipt;

public class PrepaidHomeFragment extends PlainPageFragment {
}
