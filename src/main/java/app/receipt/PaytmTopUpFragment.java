package app.receipt;

public class PaytmTopUpFragment extends PlainPageFragment {
}
