package app.receipt;

public class IssueCardFragment extends PlainPageFragment {
}
