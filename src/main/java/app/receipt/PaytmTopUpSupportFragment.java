package app.receipt;

public class PaytmTopUpSupportFragment extends PlainPageFragment {
}
