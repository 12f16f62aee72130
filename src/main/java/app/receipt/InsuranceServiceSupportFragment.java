package app.receipt;

public class InsuranceServiceSupportFragment extends PlainPageFragment {
}
