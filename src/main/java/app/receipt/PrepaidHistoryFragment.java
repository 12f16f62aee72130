package app.receipt;

public class PrepaidHistoryFragment extends PlainPageFragment {
}
