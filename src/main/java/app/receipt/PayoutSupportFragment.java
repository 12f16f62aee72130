package app.receipt;

public class PayoutSupportFragment extends PlainPageFragment {
}
