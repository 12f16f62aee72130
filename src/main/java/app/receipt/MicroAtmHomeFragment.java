package app.receipt;

public class MicroAtmHomeFragment extends PlainPageFragment {
}
