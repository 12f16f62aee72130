/*
 * Stateless UI and date helpers for the transaction screens. clearInputs walks a view tree
 * recursively. Each of the three date converters parses with one US-locale pattern and reformats
 * with another, returning the input unchanged when parsing fails. showStatusDialog inflates a
 * status layout into a non-cancelable AlertDialog. getTodayUsDate produces the MM/dd/yyyy form
 * that formatUsDateToDisplay accepts.
 */
package app.transaction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Empties every TextInputEditText and unchecks every MaterialCheckBox at any depth, recursing
     * into each child group that has children; other view types are left alone.
     */
    public static void clearInputs(ViewGroup viewGroup) {
        for (int position = 0, actionCount = viewGroup.getChildCount(); position < actionCount; position++) {
            final View view = viewGroup.getChildAt(position);

            if (view instanceof TextInputEditText)
                ((TextInputEditText) view).setText("");
            if (view instanceof MaterialCheckBox)
                ((MaterialCheckBox) view).setChecked(false);
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)
                clearInputs(((ViewGroup) view));
        }


    }

    public static String formatDateSlashYmd(String strDate) {
        // Converts dd MMM yyyy, with English month abbreviations, to yyyy/MM/dd. The parser is
        // lenient by default and needs only a parsable prefix, so trailing text is ignored.
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date;
        try {
            date = parser.parse(strDate);
            SimpleDateFormat upDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            strDate = upDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public static String formatDateDashed(String strDate) {
        // Reads the same pattern as formatDateSlashYmd but writes MM-dd-yyyy with dashes;
        // unparsable input comes back unchanged.
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date;
        try {
            date = parser.parse(strDate);
            SimpleDateFormat upDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
            strDate = upDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public static String formatUsDateToDisplay(String strDate) {
        // Reverses the direction: reads the MM/dd/yyyy form that getTodayUsDate produces and
        // writes dd MMM yyyy; unparsable input comes back unchanged.
        SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date;
        try {
            date = parser.parse(strDate);
            SimpleDateFormat upDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            strDate = upDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public static void showStatusDialog(Context context, String title, String desc, int type) {

        View view = LayoutInflater.from(context).inflate(in.lorvitor.app.dmt.R.layout.transaction_status_dialog, null);
        TextView tvDialogTitle = view.findViewById(in.lorvitor.app.dmt.R.id.tvDialogTitle);
        TextView tvDialogDesc = view.findViewById(in.lorvitor.app.dmt.R.id.tvDialogDesc);
        ImageView imgStatusIcon = view.findViewById(in.lorvitor.app.dmt.R.id.imgStatusIcon);
        Button btnHome = view.findViewById(in.lorvitor.app.dmt.R.id.btnHome);
        btnHome.setText(context.getResources().getString(in.lorvitor.app.dmt.R.string.Okay));
        // Type 0 shows the sad icon, 1 the happy icon and 2 the warning icon; any other value
        // keeps whatever icon the layout declares.
        switch (type) {
            case 0: {
                imgStatusIcon.setImageResource(in.lorvitor.app.dmt.R.drawable.ic_sad_face);
                break;
            }
            case 1: {
                imgStatusIcon.setImageResource(in.lorvitor.app.dmt.R.drawable.ic_happy_face);
                break;
            }
            case 2: {
                imgStatusIcon.setImageResource(in.lorvitor.app.dmt.R.drawable.ic_warning_face);
                break;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        app.ui.UiHelpers.setWindowBackgroundColor(Color.TRANSPARENT, alertDialog.getWindow());
        // context must be an Activity, or this cast throws ClassCastException. When the activity
        // is finishing, the dialog is never shown, but the texts and the click listener below are
        // still set.
        if (!((Activity) context).isFinishing()) {
            //show dialog
            alertDialog.show();
        }
        tvDialogTitle.setText(title);
        tvDialogDesc.setText(desc);
        btnHome.setOnClickListener(new DialogDismissListener(alertDialog));
    }

    public static void hideKeyboard(Activity context, View v) {
        // A null activity makes this a no-op; v must be non-null because its window token
        // identifies the window whose keyboard is hidden.
        if (context != null) {
            InputMethodManager inputManager =
                    (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static String getTodayUsDate() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Uses the device's default time zone at the moment of the call.
        Calendar cal = Calendar.getInstance();
        return simpleDateFormat.format(cal.getTime());
    }
}
