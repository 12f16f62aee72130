package app.receipt;

public class PaytmTopUpHistoryFragment extends PlainPageFragment {
}
