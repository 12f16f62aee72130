package app.receipt;

public class OnlineSellerReportFragment extends PlainPageFragment {
}
