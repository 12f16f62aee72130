package app.receipt;

public class TdsExemptionLetterFragment extends PlainTabPageFragment {
}
