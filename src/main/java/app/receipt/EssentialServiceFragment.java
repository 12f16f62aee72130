package app.receipt;

public class EssentialServiceFragment extends PlainTabPageFragment {
}
