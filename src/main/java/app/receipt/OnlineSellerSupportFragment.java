package app.receipt;

public class OnlineSellerSupportFragment extends PlainPageFragment {
}
