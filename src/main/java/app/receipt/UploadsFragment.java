package app.receipt;

public class UploadsFragment extends PlainTabPageFragment {
}
