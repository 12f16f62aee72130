/*
 * Closes the dashboard activity held by the given KhataDashboardTabListener when the view it is
 * attached to is clicked.
 */
package app.ui.listener;

import android.view.View;

public final class ParentBackClickListener implements View.OnClickListener {
    public final KhataDashboardTabListener parent;

    public ParentBackClickListener(KhataDashboardTabListener parent) {
        this.parent = parent;
    }

    @Override public final void onClick(View v) {
        parent.dashboard.finish();
    }
}
