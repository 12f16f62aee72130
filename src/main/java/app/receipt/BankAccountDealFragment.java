package app.receipt;

public class BankAccountDealFragment extends PlainTabPageFragment {
}
