package app.receipt;

public class RewardLibraryFragment extends PlainTabPageFragment {
}
