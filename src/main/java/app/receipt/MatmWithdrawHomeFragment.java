package app.receipt;

public class MatmWithdrawHomeFragment extends PlainPageFragment {
}
