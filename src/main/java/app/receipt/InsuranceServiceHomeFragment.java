package app.receipt;

public class InsuranceServiceHomeFragment extends PlainPageFragment {
}
