package app.receipt;

public class OnlineSellerHistoryFragment extends PlainPageFragment {
}
