package app.receipt;

public class RechargeDealFragment extends PlainTabPageFragment {
}
