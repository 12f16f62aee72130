package app.receipt;

public class DthDealFragment extends PlainTabPageFragment {
}
