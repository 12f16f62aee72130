package app.receipt;

public class OrderCardHistoryFragment extends PlainPageFragment {
}
