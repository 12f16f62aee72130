package app.receipt;

public class InsuranceDealFragment extends PlainTabPageFragment {
}
