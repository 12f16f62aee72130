package app.receipt;

public class MicroAtmSupportFragment extends PlainPageFragment {
}
