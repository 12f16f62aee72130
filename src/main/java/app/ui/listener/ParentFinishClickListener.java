/*
 * On click, finishes the dashboard activity reached through the KhataDashboardTabListener passed
 * in, the same action as ParentBackClickListener.
 */
package app.ui.listener;

import android.view.View;

public final class ParentFinishClickListener implements View.OnClickListener {
    public final KhataDashboardTabListener parent;

    public ParentFinishClickListener(KhataDashboardTabListener parent) {
        this.parent = parent;
    }

    @Override public final void onClick(View v) {
        parent.dashboard.finish();
    }
}
