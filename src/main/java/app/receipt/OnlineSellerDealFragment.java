package app.receipt;

public class OnlineSellerDealFragment extends PlainTabPageFragment {
}
