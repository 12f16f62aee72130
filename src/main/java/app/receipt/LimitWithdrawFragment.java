package app.receipt;

public class LimitWithdrawFragment extends PlainTabPageFragment {
}
