package app.receipt;

public class MatmSaleHistoryFragment extends PlainPageFragment {
}
