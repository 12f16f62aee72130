package app.receipt;

public class IssueCardHistoryFragment extends PlainPageFragment {
}
