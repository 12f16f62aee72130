package app.receipt;

public class MatmReportFragment extends PlainPageFragment {
}
