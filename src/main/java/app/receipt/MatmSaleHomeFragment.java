package app.receipt;

public class MatmSaleHomeFragment extends PlainPageFragment {
}
