package app.receipt;

public class PayoutHistoryFragment extends PlainPageFragment {
}
