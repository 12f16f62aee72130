package app.receipt;

public class MatmWithdrawHistoryFragment extends PlainPageFragment {
}
