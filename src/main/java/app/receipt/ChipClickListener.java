/*
 * Click handler that ignores which view was tapped and always asks its ChipFilterFragment to
 * select chip 1.
 */
package app.receipt;

import android.view.View;

public class ChipClickListener implements View.OnClickListener {
    public final ChipFilterFragment fragment;

    public ChipClickListener(ChipFilterFragment chipFilterFragment) {
        this.fragment = chipFilterFragment;
    }

    @Override
    public void onClick(View view) {
        ChipFilterFragment chipFilterFragment = this.fragment;
        String str = ChipFilterFragment.TAG;
        chipFilterFragment.selectChip(1);
    }
}
