package app.receipt;

public class MicroFdDealFragment extends PlainTabPageFragment {
}
