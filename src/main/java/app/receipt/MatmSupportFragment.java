package app.receipt;

public class MatmSupportFragment extends PlainPageFragment {
}
