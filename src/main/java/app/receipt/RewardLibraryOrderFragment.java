package app.receipt;

public class RewardLibraryOrderFragment extends PlainTabPageFragment {
}
