package app.receipt;

public class PayoutReportFragment extends PlainPageFragment {
}
