package app.receipt;

public class AepsDealFragment extends PlainTabPageFragment {
}
