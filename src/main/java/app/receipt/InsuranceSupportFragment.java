package app.receipt;

public class InsuranceSupportFragment extends PlainPageFragment {
}
