package app.receipt;

public class SearchComplainFragment extends PlainTabPageFragment {
}
