package app.receipt;

public class InsuranceServiceReportFragment extends PlainPageFragment {
}
