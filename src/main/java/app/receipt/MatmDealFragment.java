package app.receipt;

public class MatmDealFragment extends PlainTabPageFragment {
}
