package app.receipt;

public class MediBuddyDealFragment extends PlainTabPageFragment {
}
