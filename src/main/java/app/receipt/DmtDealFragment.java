package app.receipt;

public class DmtDealFragment extends PlainTabPageFragment {
}
