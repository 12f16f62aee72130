package app.receipt;

public class PanDealFragment extends PlainTabPageFragment {
}
