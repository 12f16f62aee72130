package app.aeps.receipt;

import android.view.View;

import b.b.a.i_2;

/**
 * Closes the given dialog on click.
 */
public class DismissClickListener implements View.OnClickListener {
    public final i_2 dialog;

    public DismissClickListener(final ReceiptDialog fragment,
                                final i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
