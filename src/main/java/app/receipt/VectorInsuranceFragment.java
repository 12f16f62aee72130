package app.receipt;

public class VectorInsuranceFragment extends PlainPageFragment {
}
