package app.receipt;

public class ReportFragment extends PlainPageFragment {
}
