package app.receipt;

public class UpiFragment extends PlainTabPageFragment {
}
