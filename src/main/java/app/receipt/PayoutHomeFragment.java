package app.receipt;

public class PayoutHomeFragment extends PlainPageFragment {
}
