package app.receipt;

public class ManageCardHistoryFragment extends PlainPageFragment {
}
