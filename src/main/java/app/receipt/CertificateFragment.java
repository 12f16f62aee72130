package app.receipt;

public class CertificateFragment extends PlainTabPageFragment {
}
