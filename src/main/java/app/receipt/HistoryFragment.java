package app.receipt;

public class HistoryFragment extends PlainPageFragment {
}
