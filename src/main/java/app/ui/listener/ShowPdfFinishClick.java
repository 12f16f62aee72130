/*
 * Closes the PDF viewing activity on click by calling finish on the activity given at
 * construction.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ShowPdfActivity;

public final class ShowPdfFinishClick implements View.OnClickListener {
    public final ShowPdfActivity activity;

    public ShowPdfFinishClick(ShowPdfActivity showPdfActivity) {
        this.activity = showPdfActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
