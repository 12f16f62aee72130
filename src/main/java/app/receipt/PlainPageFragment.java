package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lorvitor.app.R;

/**
 * Page of a product dashboard whose content is not part of this source: it shows a plain page
 * (fragment_product_page). It extends ListenerFragment so it can hand the host a fragment to push.
 * The many page classes the hosts name each extend this (or PlainTabPageFragment) and add nothing.
 */
public class PlainPageFragment extends ListenerFragment {

    private final int layout;

    public PlainPageFragment() {
        this(R.layout.fragment_product_page);
    }

    protected PlainPageFragment(int layout) {
        this.layout = layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout, container, false);
    }
}
