package app.receipt;

public class LicReportFragment extends PlainPageFragment {
}
