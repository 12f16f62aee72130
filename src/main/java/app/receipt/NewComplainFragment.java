package app.receipt;

public class NewComplainFragment extends PlainTabPageFragment {
}
