/*
 * A horizontal linear layout manager that reports it cannot scroll horizontally, so its items sit
 * in one row that can't be scrolled.
 */
package in.lorvitor.app.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    protected CustomLayoutManager() {
        super(null, HORIZONTAL, false);
    }
}
