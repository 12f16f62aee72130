package app.receipt;

public class DeptSupportFragment extends PlainTabPageFragment {
}
