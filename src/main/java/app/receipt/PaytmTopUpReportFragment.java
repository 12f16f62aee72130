package app.receipt;

public class PaytmTopUpReportFragment extends PlainPageFragment {
}
