package app.receipt;

public class MarketingMaterialFragment extends PlainTabPageFragment {
}
