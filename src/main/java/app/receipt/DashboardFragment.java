package app.receipt;

public class DashboardFragment extends PlainTabPageFragment {
}
