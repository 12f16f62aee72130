package app.receipt;

import in.lorvitor.app.R;

/** Page of a dashboard tab whose content is not part of this source: a plain page (fragment_dashboard_page). */
public class PlainTabPageFragment extends PlainPageFragment {

    public PlainTabPageFragment() {
        super(R.layout.fragment_dashboard_page);
    }
}
