package app.receipt;

public class LicDealFragment extends PlainTabPageFragment {
}
