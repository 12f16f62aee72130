package app.receipt;

public class BbpsDealFragment extends PlainTabPageFragment {
}
