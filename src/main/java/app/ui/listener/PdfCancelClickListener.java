package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ShowPdfActivity;

/** Closes the PDF viewer. */
public final class PdfCancelClickListener implements View.OnClickListener {
    public final ShowPdfActivity activity;

    public PdfCancelClickListener(ShowPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
