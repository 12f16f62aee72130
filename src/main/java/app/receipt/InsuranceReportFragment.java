package app.receipt;

public class InsuranceReportFragment extends PlainPageFragment {
}
