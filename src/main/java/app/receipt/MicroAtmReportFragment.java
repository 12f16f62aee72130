package app.receipt;

public class MicroAtmReportFragment extends PlainPageFragment {
}
