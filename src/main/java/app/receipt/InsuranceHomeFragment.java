package app.receipt;

public class InsuranceHomeFragment extends PlainPageFragment {
}
