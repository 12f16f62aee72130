package app.receipt;

public class SavingAccountReportFragment extends PlainPageFragment {
}
