package app.receipt;

public class NetBankingFragment extends PlainTabPageFragment {
}
