package app.receipt;

public class AadhaarPayDealFragment extends PlainTabPageFragment {
}
