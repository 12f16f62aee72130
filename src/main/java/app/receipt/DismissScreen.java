package app.receipt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.lorvitor.app.R;

/**
 * A message box whose single button closes it (DismissClickListener).
 */
public class DismissScreen {

    public final Context context;

    public DismissScreen(Context context) {
        this.context = context;
    }

    public AlertDialog show(String title, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_dismiss, null);
        ((TextView) view.findViewById(R.id.tvDismissTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDismissMessage)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        ((Button) view.findViewById(R.id.btnDismiss)).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
        return dialog;
    }
}
