package app.receipt;

public class CashDepositDealFragment extends PlainTabPageFragment {
}
