package app.receipt;

public class OttDealFragment extends PlainTabPageFragment {
}
