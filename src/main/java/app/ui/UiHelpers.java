/*
 * Collects stateless static helpers that each wrap one to a few framework calls. They resolve
 * string and color resources onto views, read and test text fields, join text into StringBuilders,
 * write logs and preferences, and build bundles, intents, content-provider operations and reader
 * commands. The class has no fields, so calls share no state and need no set order. Many helpers
 * append to a StringBuilder the caller passes in, so whatever the builder already holds stays in
 * front of the result, and the caller keeps using that builder afterwards. Helpers that touch
 * views, dialogs, toasts or a new Handler run on a thread with a Looper, normally the main thread.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;


import device.DeviceReader;
import device.ReaderCommand;
import device.ReaderResult;

import app.emv.transaction.AppLogger;
import app.emv.transaction.MposApplication;
import app.emv.transaction.ReceiptData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.instabug.library.analytics.model.Api;
import com.instabug.library.network.RequestResponse;
import com.instabug.survey.models.Survey;

import app.aeps.model.BillDetailItem;
import app.aeps.receipt.MiniStatementReceiptFragment;
import app.aeps.receipt.ReceiptDialog;
import app.receipt.ReceiptFragment;
import app.dmt.transfer.ui.TransactionFragment;
import app.model.PrintLine;
import app.data.ListEntry;
import app.data.TextItem;
import app.receipt.ReceiptDetailFragment;
import app.receipt.OfflineRequestFragment;
import app.response.PrefsManager;
import app.response.DialogUtils;
import app.transaction.AppUtils;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;
import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;
import in.lorvitor.app.activity.RegistrationNewActivity;
import in.lorvitor.app.ui.PinView;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Small shared helpers for views, strings, logging, preferences and lists.
 */
public class UiHelpers {

    /**
     * Resolves resId through the context's resources and stores the string as the entry's title,
     * with type and value copied as given. An unknown resId throws Resources.NotFoundException
     * before any field is set.
     */
    public static void setLabelFromResource(Context context, int resId, ListEntry entry, int type, String value) {
        entry.title = context.getResources().getString(resId);
        entry.type = type;
        entry.value = value;
    }

    /**
     * The extra text and the enabled flag go onto existingEntry, while the list receives newEntry.
     * The two may be the same object or different ones, and nothing stops newEntry from being
     * added twice.
     */
    public static void appendEntry(ListEntry existingEntry, String extra, boolean enabled, ArrayList list, ListEntry newEntry) {
        existingEntry.extra = extra;
        existingEntry.enabled = enabled;
        list.add(newEntry);
    }

    /**
     * Label and detail are written onto the passed entry, but the returned entry is a fresh
     * ListEntry that carries only code as its id. The passed entry is not added to any list here.
     */
    public static ListEntry makeEntryWithCode(ListEntry entry, String label, String value, int code) {
        entry.label = label;
        entry.detail = value;
        ListEntry newEntry = new ListEntry();
        newEntry.id = code;
        return newEntry;
    }

    /**
     * Setting a non-null error string on the TextInputLayout shows it under the field. An unknown
     * resId throws before any error is set.
     */
    public static void showErrorFromResource(Context context, int resId, TextInputLayout layout) {
        layout.setError(context.getResources().getString(resId));
    }

    /**
     * Appends in argument order with no separators. StringBuilder appends a null argument as the
     * text "null".
     */
    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * ReceiptData.getJsonString looks up the field. The returned string is the whole builder, so
     * anything the caller already put in sb comes first.
     */
    public static String appendJsonField(ReceiptData receiptData, JSONObject json, String key, StringBuilder sb) {
        sb.append(receiptData.getJsonString(json, key));
        return sb.toString();
    }

    /**
     * The int passed to the StringBuilder constructor is its starting capacity, not text, so the
     * logged message is suffix followed by extra. For example, value 16, suffix "count=" and extra
     * 3 log "count=3". A negative value throws NegativeArraySizeException.
     */
    public static void logWarningWithCount(int value, String suffix, int extra, String tag) {
        String sb = new StringBuilder(value).append(suffix).append(extra).toString();
        android.util.Log.w(tag, sb);
    }

    /**
     * Uses the single-argument Resources.getColor, which resolves the color without applying a
     * theme.
     */
    public static void setTextColorFromResource(Context context, int resId, MaterialTextView textView) {
        textView.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * Reads the field's text at the moment of the call. The builder is returned, so more withValue
     * calls can be chained before build.
     */
    public static ContentProviderOperation.Builder withTextValue(TextInputEditText field, ContentProviderOperation.Builder builder, String key) {
        return builder.withValue(key, field.getText().toString());
    }

    /**
     * MiniStatementReceiptFragment.formatTwoColumns lays out the label and value within width.
     * This helper only adds that line to sb and returns all the text accumulated so far.
     */
    public static String appendMiniStatementColumns(MiniStatementReceiptFragment frag, String label, String value, int width, StringBuilder sb) {
        sb.append(frag.formatTwoColumns(label, value, width));
        return sb.toString();
    }

    /**
     * As in logWarningWithCount, initialSize only sizes the builder. The warning text is first,
     * second and third joined with nothing between them.
     */
    public static void logWarningMessage(int initialSize, String first, String second, String third, String tag) {
        String message = new StringBuilder(initialSize).append(first).append(second).append(third).toString();
        android.util.Log.w(tag, message);
    }

    /**
     * The resolved string replaces whatever text the view showed before.
     */
    public static void setTextFromResource(Context context, int resId, MaterialTextView textView) {
        textView.setText(context.getResources().getString(resId));
    }

    /**
     * StringBuilder writes the boolean as "true" or "false". The builder keeps that text after
     * printing, so reusing it prints the earlier contents again.
     */
    public static void printBoolean(StringBuilder sb, boolean value, PrintStream out) {
        sb.append(value);
        out.println(sb.toString());
    }

    /**
     * ReceiptDialog.formatLine builds the line from the two strings and the int, and it is added
     * to the accumulated receipt text in sb.
     */
    public static String appendDialogLine(ReceiptDialog dialog, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(dialog.formatLine(p1, p2, p3));
        return sb.toString();
    }

    /**
     * The four lines go onto the end of the list in a, b, c, d order. ArrayList accepts nulls
     * here.
     */
    public static void addAllFour(ArrayList list, PrintLine a, PrintLine b, PrintLine c, PrintLine d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /**
     * Names the bill ReceiptFragment by its full package because ReceiptFragment from app.receipt
     * is already imported. Its justifyText builds the line that goes into sb.
     */
    public static String appendBillColumns(app.bbps.bill.ReceiptFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.justifyText(p1, p2, p3));
        return sb.toString();
    }

    /**
     * Resolves resId and hands the text to OfflineRequestFragment.setMessage. applyNoticeText and
     * applyOfflineRequestText perform exactly the same steps.
     */
    public static void applyResourceText(Context context, int resId, OfflineRequestFragment payload) {
        payload.setMessage(context.getResources().getString(resId));
    }

    /**
     * The size is appended after whatever label sb already holds and logged at error level. For
     * example, sb "items: " with a three-element list logs "items: 3".
     */
    public static void logListSize(ArrayList list, StringBuilder sb, String tag) {
        sb.append(list.size());
        android.util.Log.e(tag, sb.toString());
    }

    /**
     * TransactionFragment.alignColumns lays out the two strings within the width p3 before they
     * join sb.
     */
    public static String appendTransactionColumns(TransactionFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.alignColumns(p1, p2, p3));
        return sb.toString();
    }

    public static void applyNoticeText(Context context, int resId, OfflineRequestFragment payload) {
        payload.setMessage(context.getResources().getString(resId));
    }

    /**
     * The calendar's time is formatted with the caller's pattern, and that string, not the Date,
     * is what AppUtils.formatUsDateToDisplay receives before the field is set.
     */
    public static void setFormattedDate(Calendar calendar, SimpleDateFormat format, EditText field) {
        field.setText(AppUtils.formatUsDateToDisplay(format.format(calendar.getTime())));
    }

    /**
     * Calls ReceiptDetailFragment.alignColumns. appendPreviewColumns, appendDetailColumns and
     * appendPrintColumns make the same call and differ only in their names.
     */
    public static String appendSummaryColumns(ReceiptDetailFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.alignColumns(p1, p2, p3));
        return sb.toString();
    }

    public static void applyOfflineRequestText(Context context, int resId, OfflineRequestFragment frag) {
        frag.setMessage(context.getResources().getString(resId));
    }

    /**
     * String.valueOf gives the same "true" or "false" text as printBoolean, which takes its
     * parameters in a different order.
     */
    public static void printBooleanValue(boolean value, StringBuilder sb, PrintStream out) {
        sb.append(String.valueOf(value));
        out.println(sb.toString());
    }

    public static String appendPreviewColumns(ReceiptDetailFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.alignColumns(p1, p2, p3));
        return sb.toString();
    }

    /**
     * The resolved string becomes the clip's label, and text is the content actually copied.
     */
    public static void copyToClipboard(Context context, int resId, String text, ClipboardManager manager) {
        manager.setPrimaryClip(ClipData.newPlainText(context.getResources().getString(resId), text));
    }

    /**
     * The call is made on other, so a null other throws NullPointerException. Case is ignored, so
     * "OK" matches "ok".
     */
    public static boolean equalsResourceIgnoreCase(Context context, int resId, String other) {
        String resString = context.getResources().getString(resId);
        return other.equalsIgnoreCase(resString);
    }

    public static String appendDetailColumns(ReceiptDetailFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.alignColumns(p1, p2, p3));
        return sb.toString();
    }

    public static void appendResource(Context context, int resId, StringBuilder sb) {
        sb.append(context.getResources().getString(resId));
    }

    /**
     * Nothing is trimmed, so a field holding only spaces counts as non-empty, unlike in
     * isTrimmedTextEmpty.
     */
    public static boolean isTextEmpty(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty();
    }

    /**
     * ReceiptFragment.leftRightAlign places p1 and p2 within width p3, and the result is added to
     * sb.
     */
    public static String appendReceiptColumns(ReceiptFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.leftRightAlign(p1, p2, p3));
        return sb.toString();
    }

    /**
     * Trimming first means leading and trailing spaces do not count toward the PIN length.
     */
    public static int getPinLength(PinView pinView) {
        String text = pinView.getText().toString().trim();
        return text.length();
    }

    /**
     * After trim the string is never null, so TextUtils.isEmpty here only checks for zero length.
     */
    public static boolean isTrimmedTextEmpty(EditText field) {
        String text = field.getText().toString().trim();
        return TextUtils.isEmpty(text);
    }

    public static String appendPrintColumns(ReceiptDetailFragment frag, String p1, String p2, int p3, StringBuilder sb) {
        sb.append(frag.alignColumns(p1, p2, p3));
        return sb.toString();
    }

    /**
     * The resolved string is appended before the view shows the whole builder, so sb's earlier
     * contents appear as a prefix.
     */
    public static void setTextFromResourceAppended(Context context, int resId, StringBuilder sb, TextView textView) {
        sb.append(context.getResources().getString(resId));
        textView.setText(sb.toString());
    }

    /**
     * Not trimmed, so "  " is treated as text.
     */
    public static boolean isEmptyText(TextInputEditText field) {
        String text = field.getText().toString();
        return TextUtils.isEmpty(text);
    }

    /**
     * Integer arithmetic runs left to right: multiply, then divide with truncation toward zero,
     * then add. For 7, 3, 2, 1: 21 / 2 = 10, plus 1 = 11. A zero divisor throws
     * ArithmeticException, and value * multiplier can overflow before the division.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * The list receives the resolved string, not the resource id.
     */
    public static void addResourceString(Context context, int resId, ArrayList list) {
        list.add(context.getResources().getString(resId));
    }

    /**
     * Same untrimmed emptiness test as isTextEmpty, for a TextInputEditText.
     */
    public static boolean hasNoText(TextInputEditText field) {
        String text = field.getText().toString();
        return text.isEmpty();
    }

    /**
     * Class.getName gives the binary name, so a nested class shows as Outer$Inner.
     */
    public static String appendClassName(Class clazz, StringBuilder sb, String label) {
        sb.append(clazz.getName());
        sb.append(label);
        return sb.toString();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, with
     * no result to check.
     */
    public static void putLongPref(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * putSerializable takes the survey as a Serializable, so the whole object is serialized when
     * the bundle is parcelled.
     */
    public static Bundle createSurveyBundle(String key, Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, survey);
        return bundle;
    }

    /**
     * A null base concatenates as "null", so null and 5 give "null5".
     */
    public static String concatInt(String base, int value) {
        return base + value;
    }

    /**
     * Stores the value asynchronously through apply, as putLongPref does.
     */
    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Trimmed emptiness test, the same as isTrimmedTextEmpty but for a TextInputEditText.
     */
    public static boolean isTrimmedEmpty(TextInputEditText field) {
        String text = field.getText().toString().trim();
        return TextUtils.isEmpty(text);
    }

    public static String concatLong(String base, long value) {
        return base + value;
    }

    /**
     * The text comes from the given Resources while the toast is shown with context. duration is
     * normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastFromResource(Resources resources, int resId, Context context, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }

    /**
     * Same result as isTrimmedEmpty, with String.isEmpty in place of TextUtils.isEmpty.
     */
    public static boolean isBlankText(TextInputEditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty();
    }

    /**
     * The Uri joins through its toString, so its full text follows base, and a null uri becomes
     * "null".
     */
    public static String concatUri(String base, Uri uri) {
        return base + uri;
    }

    /**
     * Each execSQL runs on its own, with no transaction opened here. If one throws SQLException,
     * the statements before it stay applied and the later ones do not run.
     */
    public static void execAll(SQLiteDatabase db, String s1, String s2, String s3, String s4) {
        db.execSQL(s1);
        db.execSQL(s2);
        db.execSQL(s3);
        db.execSQL(s4);
    }

    /**
     * The text is not trimmed, so leading spaces make the test fail. An empty prefix always
     * matches.
     */
    public static boolean startsWithText(TextInputEditText field, String prefix) {
        String text = field.getText().toString();
        return text.startsWith(prefix);
    }

    /**
     * The fragment contributes its toString text between prefix and suffix.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * Builds one insert for uri carrying the two column values and adds it to operations. A
     * ContentProviderOperation takes effect only when the list is passed to applyBatch.
     */
    public static void addInsertOperation(Uri uri, String key1, Object value1, String key2, Object value2, ArrayList operations) {
        ContentProviderOperation operation = ContentProviderOperation.newInsert(uri)
                .withValue(key1, value1)
                .withValue(key2, value2)
                .build();
        operations.add(operation);
    }

    /**
     * Tests whether query contains the field's trimmed text, not the other way round. Field "ab"
     * with query "xabc" gives true, and an empty or all-space field always gives true because
     * every string contains "".
     */
    public static boolean containsText(TextInputEditText field, String query) {
        String trimmedText = field.getText().toString().trim();
        return query.contains(trimmedText);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The picker's upper limit is set to the present moment, so later dates cannot be selected,
     * and then the dialog is shown.
     */
    public static void setMaxDateAndShow(DatePicker picker, DatePickerDialog dialog) {
        long currentTimeMillis = new Date().getTime();
        picker.setMaxDate(currentTimeMillis);
        dialog.show();
    }

    /**
     * A fresh Bundle holding one string and one boolean. putExtrasBundle puts the same pair
     * directly into an intent.
     */
    public static Bundle createStringBoolBundle(String key1, String value1, String key2, boolean value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putBoolean(key2, value2);
        return bundle;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Today's date comes from AppUtils.getTodayUsDate and goes through formatUsDateToDisplay, the
     * same conversion setFormattedDate applies to a chosen date.
     */
    public static void setTodayDate(EditText dateField) {
        String currentDate = AppUtils.getTodayUsDate();
        String processed = AppUtils.formatUsDateToDisplay(currentDate);
        dateField.setText(processed);
    }

    /**
     * RectF.height is bottom minus top, so an inverted rect gives a negative height. Height 10,
     * scale 1.5 and offset 2 give 17.
     */
    public static float scaledHeight(RectF rect, float scale, float offset) {
        return rect.height() * scale + offset;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static void checkTextEmpty(EditText field) {
        String text = field.getText().toString();
        String trimmed = text.trim();
        TextUtils.isEmpty(trimmed);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper. On a thread without a Looper
     * its constructor throws RuntimeException.
     */
    public static Handler setBarVisibility(ProgressBar bar, int visibility) {
        bar.setVisibility(visibility);
        return new Handler();
    }

    /**
     * String.format uses the default locale, so number output can differ between devices. Too few
     * args throws MissingFormatArgumentException.
     */
    public static String appendFormat(String format, Object[] args, StringBuilder sb) {
        sb.append(String.format(format, args));
        return sb.toString();
    }

    /**
     * String.valueOf turns a null text into "null", which adds 4. "abc" with offset 2 gives 5.
     */
    public static int lengthPlus(String text, int offset) {
        String value = String.valueOf(text);
        return offset + value.length();
    }

    /**
     * After stopping the shimmer it returns a Handler tied to the calling thread's Looper, as
     * setBarVisibility does.
     */
    public static Handler stopShimmer(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        return new Handler();
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * An explicit intent for clazz. The target activity must be declared in the manifest, or
     * startActivity throws ActivityNotFoundException.
     */
    public static void startActivityOf(FragmentActivity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * The Handler returned follows the same Looper rule as setBarVisibility.
     */
    public static Handler setButtonEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
        return new Handler();
    }

    /**
     * sb's existing text is followed by value's digits and the whole is parsed. sb "1" with value
     * 7 gives 17. A non-digit prefix, a '-' landing mid-string from a negative value, or a result
     * beyond int range throws NumberFormatException.
     */
    public static int parseAppended(int value, StringBuilder sb) {
        String substring = Integer.toString(value);
        sb.append(substring);
        String numeric = sb.toString();
        return Integer.parseInt(numeric);
    }

    /**
     * Replaces any item animator the list had with a new DefaultItemAnimator.
     */
    public static void setDefaultItemAnimator(RecyclerView recyclerView) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Sets the PinView line color and returns a Handler bound to the calling thread's Looper.
     */
    public static Handler setPinLineColor(PinView pinView, int color) {
        pinView.setLineColor(color);
        return new Handler();
    }

    /**
     * The two chars are appended as characters, not as numeric codes.
     */
    public static String appendChars(StringBuilder sb, String text, char first, char last) {
        sb.append(text);
        sb.append(first);
        sb.append(last);
        return sb.toString();
    }

    /**
     * Reads the field's text at call time and builds the operation immediately. The operation only
     * takes effect when operations is later passed to applyBatch.
     */
    public static void addTextValueOperation(TextInputEditText field, ContentProviderOperation.Builder builder, String key, ArrayList operations) {
        ContentProviderOperation operation = builder.withValue(key, field.getText().toString()).build();
        operations.add(operation);
    }

    /**
     * The inflater comes from parent's context, while root and attachToRoot decide layout params
     * and attachment. When attachToRoot is true, LayoutInflater returns root rather than the
     * inflated view.
     */
    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutResId, root, attachToRoot);
    }

    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The error is set on the field itself, which shows an error icon, unlike
     * showErrorFromResource, which sets it on the TextInputLayout.
     */
    public static void setPayableErrorFromResource(KhataPayableNewEntryActivity activity, int resId, TextInputEditText field) {
        field.setError(activity.getResources().getString(resId));
    }

    /**
     * Unlike setTodayDate, today's date passes through DialogUtils.adjustDate before display
     * formatting. The returned view is null when rootView has no view with viewId.
     */
    public static View setDefaultDateAndFindView(EditText dateField, View rootView, int viewId) {
        String currentDate = AppUtils.getTodayUsDate();
        String formattedDate = AppUtils.formatUsDateToDisplay(DialogUtils.adjustDate(currentDate));
        dateField.setText(formattedDate);
        return rootView.findViewById(viewId);
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Same as setPayableErrorFromResource, with the strings resolved through the receivable entry
     * activity.
     */
    public static void setReceivableErrorFromResource(KhataReceivableNewEntryActivity activity, int resId, TextInputEditText field) {
        field.setError(activity.getResources().getString(resId));
    }

    /**
     * The cache size goes on the RecyclerView, but the returned manager is not yet attached to it.
     */
    public static LinearLayoutManager createLinearLayoutManager(RecyclerView recyclerView, int cacheSize, int orientation, boolean reverse) {
        recyclerView.setItemViewCacheSize(cacheSize);
        return new LinearLayoutManager(recyclerView.getContext(), orientation, reverse);
    }

    /**
     * Gson serializes the raw list using each element's runtime type. The JSON is stored under
     * key, apply writes it in the background, and the same string is returned.
     */
    public static String saveListAsJson(ArrayList list, SharedPreferences.Editor editor, String key) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
        return json;
    }

    /**
     * Double.parseDouble ignores surrounding whitespace itself, but empty text or a comma decimal
     * such as "1,5" throws NumberFormatException.
     */
    public static double parseDoubleText(TextInputEditText field) {
        String text = field.getText().toString();
        return Double.parseDouble(text);
    }

    /**
     * Resolves the message through the registration activity's resources and shows it as the
     * field's error.
     */
    public static void setRegistrationErrorFromResource(RegistrationNewActivity activity, int resId, TextInputEditText field) {
        field.setError(activity.getResources().getString(resId));
    }

    /**
     * Adds a ReaderCommand built from a, b and c to the reader, then returns the result the reader
     * holds at index.
     */
    public static ReaderResult addItemAndGet(int a, int b, int c, DeviceReader device, int index) {
        ReaderCommand item = new ReaderCommand(a, b, c);
        device.addCommand(item);
        return device.getResult(index);
    }

    /**
     * Same conversion as setFormattedDate, but the display string is returned instead of put in a
     * field.
     */
    public static String formatDate(Calendar calendar, SimpleDateFormat sdf) {
        String dateStr = sdf.format(calendar.getTime());
        return AppUtils.formatUsDateToDisplay(dateStr);
    }

    /**
     * Subtracts, then scales, then adds. 10, 2, 0.5, 1 gives (10 - 2) * 0.5 + 1 = 5.
     */
    public static float scaleOffsetFloat(float value, float subtract, float multiply, float add) {
        return (value - subtract) * multiply + add;
    }

    /**
     * getPositionDescription gives the parser's current location as text, and text follows it in
     * sb.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Empty text or a decimal such as "4.2" throws
     * NumberFormatException.
     */
    public static int parseTrimmedInt(TextInputEditText field) {
        String text = field.getText().toString().trim();
        return Integer.parseInt(text);
    }

    /**
     * Fragment.getResources needs the fragment to be attached and throws IllegalStateException
     * otherwise.
     */
    public static void setBackgroundFromResource(ReceiptDetailFragment frag, int resId, RelativeLayout layout) {
        layout.setBackgroundColor(frag.getResources().getColor(resId));
    }

    /**
     * The value returned is what the chained setName and setType calls give back.
     */
    public static Api.Parameter createParameter(String name, Class clazz) {
        Api.Parameter parameter = new Api.Parameter();
        Api.Parameter named = parameter.setName(name);
        return named.setType(clazz);
    }

    public static String copyBytesToString(byte[] source, int srcOffset, byte[] dest, int destOffset, int length, byte[] carrier) {
        System.arraycopy(source, srcOffset, dest, destOffset, length);
        return new String(carrier);
    }

    /**
     * Appends the decimal form of value and prints the builder's full contents.
     */
    public static void printInt(int value, StringBuilder sb, PrintStream out) {
        sb.append(String.valueOf(value));
        out.println(sb.toString());
    }

    /**
     * Same attached-fragment requirement as setBackgroundFromResource, applied to a button
     * background.
     */
    public static void setButtonBackgroundFromResource(ReceiptDetailFragment frag, int resId, MaterialButton button) {
        button.setBackgroundColor(frag.getResources().getColor(resId));
    }

    /**
     * Works on the decimal digits: 12345 with 1 and 3 takes "23" and returns 23. A negative value
     * keeps its '-' at index 0. Indexes outside the digits throw StringIndexOutOfBoundsException.
     */
    public static int parseSubstring(int value, int startIndex, int endIndex) {
        String strValue = Integer.toString(value);
        String substring = strValue.substring(startIndex, endIndex);
        return Integer.parseInt(substring);
    }

    /**
     * initialSize only sets capacity, and the ints are appended as decimal text, so "x=", 3,
     * ",y=", 4 builds "x=3,y=4".
     */
    public static StringBuilder buildSequence(int initialSize, String first, int second, String third, int fourth) {
        return new StringBuilder(initialSize).append(first).append(second).append(third).append(fourth);
    }

    /**
     * The int values are boxed to Integer. If keys repeat, the later put replaces the earlier
     * value.
     */
    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * Resolves the color through the fragment, which must be attached.
     */
    public static void setTextColorFromFragment(ReceiptDetailFragment frag, int resId, MaterialTextView textView) {
        textView.setTextColor(frag.getResources().getColor(resId));
    }

    /**
     * The added item stays referenced by the list, and a new empty BillDetailItem is returned.
     */
    public static BillDetailItem addAndReturnNew(ArrayList list, BillDetailItem item) {
        list.add(item);
        return new BillDetailItem();
    }

    /**
     * Same joining as appendAll, but into a new builder sized by initialSize that is returned
     * unconverted.
     */
    public static StringBuilder buildStringBuilder(int initialSize, String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }

    /**
     * Same as startActivityOf, for a plain Activity.
     */
    public static void startActivityFrom(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * The char goes into sb, and the returned sum a + b + c2 does not depend on sb. Overflow wraps
     * silently.
     */
    public static int appendCharAndSum(StringBuilder sb, char c, int a, int b, int c2) {
        sb.append(c);
        return a + b + c2;
    }

    /**
     * The user id goes into sb1, then sb1's full text is copied onto sb2 followed by first. The
     * return value is a new builder holding only second, so three builders are live afterwards.
     */
    public static StringBuilder appendUserId(MposApplication app, StringBuilder sb1, StringBuilder sb2, String first, String second) {
        sb1.append(app.getUserId());
        sb2.append(sb1.toString());
        sb2.append(first);
        return new StringBuilder().append(second);
    }

    /**
     * Message, then cancelability, then show, so the dialog appears with its final settings.
     */
    public static void showProgressDialog(Context context, int resId, ProgressDialog dialog, boolean cancelable) {
        dialog.setMessage(context.getString(resId));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * getMessage can be null, and StringBuilder then appends the text "null".
     */
    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        android.util.Log.e(tag, sb.toString());
    }

    /**
     * Counts back from the end: offset 1 gives the last element and 2 the one before it. An offset
     * of 0 or larger than the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Length after trim, so " 12 " gives 2.
     */
    public static int trimmedLength(EditText field) {
        String text = field.getText().toString().trim();
        return text.length();
    }

    /**
     * Same steps as showProgressDialog, with the string resolved through getResources.
     */
    public static void showProgressDialogWithResource(Context context, int resId, ProgressDialog dialog, boolean cancelable) {
        dialog.setMessage(context.getResources().getString(resId));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Logged at debug level, so the message may be filtered out of release log views.
     */
    public static void logDebugConcat(String prefix, int value, String tag) {
        String message = prefix + value;
        android.util.Log.d(tag, message);
    }

    /**
     * Same end-relative lookup as getFromEnd, for any List.
     */
    public static Object getFromEndList(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Same builder flow as appendUserId, with the session id in place of the user id.
     */
    public static StringBuilder appendSessionId(MposApplication app, StringBuilder sb1, StringBuilder sb2, String first, String second) {
        sb1.append(app.getSessionId());
        sb2.append(sb1.toString());
        sb2.append(first);
        return new StringBuilder().append(second);
    }

    /**
     * The string is resolved with one context and the toast is shown with the other.
     */
    public static void showToastWithContext(Context context, int resId, Context toastContext, int duration) {
        String message = context.getString(resId);
        Toast.makeText(toastContext, message, duration).show();
    }

    public static void logErrorConcat(String prefix, int value, String tag) {
        String message = prefix + value;
        android.util.Log.e(tag, message);
    }

    public static String buildStringInt(int initialSize, String first, int second) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Same builder flow as appendUserId, appending the latitude's string form.
     */
    public static StringBuilder appendLatitude(MposApplication app, StringBuilder sb1, StringBuilder sb2, String first, String second) {
        sb1.append(app.getLatitude());
        sb2.append(sb1.toString());
        sb2.append(first);
        return new StringBuilder().append(second);
    }

    /**
     * Same as showToastWithContext, resolving through getResources.
     */
    public static void showToastFromResourceContext(Context context, int resId, Context toastContext, int duration) {
        String message = context.getResources().getString(resId);
        Toast.makeText(toastContext, message, duration).show();
    }

    public static void logErrorConcatLong(String prefix, long value, String tag) {
        String message = prefix + value;
        android.util.Log.e(tag, message);
    }

    /**
     * Capacity only from initialSize. "x=", 3, ",y=", 4 gives "x=3,y=4".
     */
    public static String buildStringFour(int initialSize, String first, int second, String third, int fourth) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /**
     * Same builder flow as appendLatitude, with the longitude.
     */
    public static StringBuilder appendLongitude(MposApplication app, StringBuilder sb1, StringBuilder sb2, String first, String second) {
        sb1.append(app.getLongitude());
        sb2.append(sb1.toString());
        sb2.append(first);
        return new StringBuilder().append(second);
    }

    /**
     * Passes the resolved string first and message second to AppUtils.showStatusDialog.
     */
    public static void showMessageWithResource(Context context, int resId, Context dialogContext, String message, int duration) {
        String title = context.getResources().getString(resId);
        AppUtils.showStatusDialog(dialogContext, title, message, duration);
    }

    /**
     * The joined text goes to AppLogger.log rather than android.util.Log.
     */
    public static void logConcat(String prefix, String suffix) {
        String message = prefix + suffix;
        AppLogger.log(message);
    }

    public static String buildStringLong(int initialSize, String first, long second, String third) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Passes message first and the resolved string second, the reverse of the order in
     * showMessageWithResource.
     */
    public static void showMessageAfter(Context context, int resId, Context dialogContext, String message, int duration) {
        String title = context.getResources().getString(resId);
        AppUtils.showStatusDialog(dialogContext, message, title, duration);
    }

    public static void printConcat(String prefix, String message, PrintStream out) {
        String full = prefix + message;
        out.println(full);
    }

    public static String buildString2(int initialSize, String first, String second) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder buildStringWithInt(String first, int second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void setButtonTextFromResource(Context context, int resId, Button button) {
        button.setText(context.getResources().getString(resId));
    }

    /**
     * The two strings are joined with no separator and logged at error level under tag.
     */
    public static void logErrorConcat3(String first, String second, String tag) {
        android.util.Log.e(tag, first + second);
    }

    public static String buildString3(int initialSize, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * Ints are appended as decimal text, so "w=", 3, " h=", 4, "" gives "w=3 h=4".
     */
    public static StringBuilder buildStringMixed(String prefix, int a, String middle, int b, String suffix) {
        return new StringBuilder().append(prefix).append(a).append(middle).append(b).append(suffix);
    }

    /**
     * Trimmed length for a TextInputEditText, matching trimmedLength.
     */
    public static int trimmedLengthOf(TextInputEditText field) {
        String text = field.getText().toString().trim();
        return text.length();
    }

    /**
     * Unlike createStringBoolBundle, the pair goes straight into the intent. putExtras adds the
     * bundle's entries to any extras the intent already has.
     */
    public static void putExtrasBundle(String key1, String value1, String key2, boolean value2, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putBoolean(key2, value2);
        intent.putExtras(bundle);
    }

    public static String buildStringFive(int initialSize, String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(initialSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void setImageTintFromResource(Context context, int resId, ImageView imageView) {
        imageView.setColorFilter(context.getResources().getColor(resId));
    }

    /**
     * Parses, then formats. A DecimalFormat with pattern #,##0.00 in an English locale turns
     * "1234.5" into "1,234.50". Non-numeric text throws NumberFormatException.
     */
    public static void setFormattedNumber(String numberText, DecimalFormat format, MaterialTextView textView) {
        double value = Double.parseDouble(numberText);
        String formatted = format.format(value);
        textView.setText(formatted);
    }

    /**
     * 1 + 2 + 3 = 6, rotated left by 1, gives 12. Bits pushed out at the top re-enter at the
     * bottom, and only the low five bits of rotation count.
     */
    public static int rotateSum(int a, int b, int c, int rotation) {
        int sum = a + b + c;
        return Integer.rotateLeft(sum, rotation);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static void setTextColorFromTextView(Context context, int resId, TextView textView) {
        textView.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * Wraps the string in a TextItem before adding it.
     */
    public static void addTextItem(String value, ArrayList list) {
        list.add(new TextItem(value));
    }

    /**
     * 255 appends "ff". Negatives appear in two's complement, so -1 appends "ffffffff". There is
     * no "0x" prefix and no zero padding.
     */
    public static String appendHex(int value, StringBuilder sb) {
        String hexString = Integer.toHexString(value);
        sb.append(hexString);
        return sb.toString();
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * setColorFilter with a single color tints the drawable, as in setImageTintFromResource.
     */
    public static void setColorFilterFromResource(Context context, int resId, AppCompatImageView imageView) {
        imageView.setColorFilter(context.getResources().getColor(resId));
    }

    /**
     * Logs the builder at error level. The returned a + b is independent of the logged text.
     */
    public static int appendAndLog(StringBuilder sb, String data, String tag, int a, int b) {
        sb.append(data);
        String message = sb.toString();
        android.util.Log.e(tag, message);
        return a + b;
    }

    /**
     * first goes into sb1, and the returned builder is new and holds only second.
     */
    public static StringBuilder appendAndNewBuilder(StringBuilder sb1, String first, String second) {
        sb1.append(first);
        return new StringBuilder().append(second);
    }

    public static void setTextColorFromAppCompat(Context context, int resId, AppCompatTextView textView) {
        textView.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * The double is appended in Double.toString form, so 2.0 shows as "2.0" and 1e7 as "1.0E7".
     */
    public static void setTextAppendDouble(StringBuilder sb, double value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    public static String appendResourceAndString(Context context, int resId, StringBuilder sb, String suffix) {
        sb.append(context.getResources().getString(resId));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Untrimmed, so spaces count toward the length.
     */
    public static int getTextLength(TextInputEditText field) {
        String text = field.getText().toString();
        return text.length();
    }

    public static void setTextFromAppCompat(Context context, int resId, AppCompatTextView textView) {
        textView.setText(context.getResources().getString(resId));
    }

    public static void setTextAppendInt(StringBuilder sb, int value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    /**
     * The app's package name is appended, then suffix, and the whole builder is returned.
     */
    public static String appendPackageName(Context context, StringBuilder sb, String suffix) {
        sb.append(context.getPackageName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * sb1 receives first and second, its whole text is copied onto sb2, and a new builder holding
     * only third is returned.
     */
    public static StringBuilder appendTwoAndNew(StringBuilder sb1, String first, String second, StringBuilder sb2, String third) {
        sb1.append(first);
        sb1.append(second);
        sb2.append(sb1.toString());
        return new StringBuilder().append(third);
    }

    /**
     * Resolved string first, message second, with the activity as the dialog's context.
     */
    public static void showMessageToActivity(Context context, int resId, FragmentActivity activity, String message, int duration) {
        String title = context.getResources().getString(resId);
        AppUtils.showStatusDialog(activity, title, message, duration);
    }

    public static void logErrorAppendInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        String message = sb.toString();
        android.util.Log.e(tag, message);
    }

    /**
     * String.trim removes leading and trailing characters up to U+0020, which covers spaces, tabs
     * and newlines.
     */
    public static String getTrimmedText(EditText field) {
        String text = field.getText().toString().trim();
        return text;
    }

    /**
     * new StringBuilder with a String argument starts with that text, unlike the int-capacity
     * constructors elsewhere. A null second throws NullPointerException.
     */
    public static StringBuilder appendAndCopy(StringBuilder sb, String first, StringBuilder sb2, String second) {
        sb.append(first);
        sb2.append(sb.toString());
        return new StringBuilder(second);
    }

    /**
     * Passes message before the resolved string, the reverse of showMessageToActivity.
     */
    public static void showMessageBefore(Context context, int resId, FragmentActivity activity, String message, int duration) {
        String title = context.getResources().getString(resId);
        AppUtils.showStatusDialog(activity, message, title, duration);
    }

    public static void appendAll3(StringBuilder sb, String first, char c, String last) {
        sb.append(first);
        sb.append(c);
        sb.append(last);
    }

    /**
     * The trimmed text is handed to AppUtils.formatDateSlashYmd, and its result is returned
     * unchanged.
     */
    public static String getProcessedText(EditText field) {
        String text = field.getText().toString().trim();
        return AppUtils.formatDateSlashYmd(text);
    }

    /**
     * The token from PrefsManager.getUserToken is appended after sb's existing text, and that
     * combined string is stored in map under key. The HashMap returned is a new empty one, not
     * map.
     */
    public static HashMap putWithPrefix(StringBuilder sb, HashMap map, String key) {
        String token = PrefsManager.getUserToken();
        sb.append(token);
        String value = sb.toString();
        map.put(key, value);
        return new HashMap();
    }

    public static void setButtonTextFromResourceB(Context context, int resId, MaterialButton button) {
        button.setText(context.getResources().getString(resId));
    }

    /**
     * Uri.parse does not validate its input, so malformed text still yields a Uri. addFlags ORs
     * flags into those the intent already has.
     */
    public static void setIntentDataAndFlags(StringBuilder prefix, String suffix, Intent intent, int flags) {
        prefix.append(suffix);
        String uriString = prefix.toString();
        Uri uri = Uri.parse(uriString);
        intent.setData(uri);
        intent.addFlags(flags);
    }

    /**
     * Each part appears through its toString, so a missing adapter or layout manager shows as
     * "null".
     */
    public static String appendViewValue(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Like addItemAndGet but the command also carries data, and no result is read back.
     */
    public static void addBytesItem(int a, int b, int c, byte[] data, DeviceReader device) {
        ReaderCommand item = new ReaderCommand(a, b, c, data);
        device.addCommand(item);
    }

    public static void setCardBackgroundColor(Context context, int resId, MaterialCardView cardView) {
        cardView.setCardBackgroundColor(context.getResources().getColor(resId));
    }

    public static void setTextAppend(StringBuilder sb, String text, TextView textView) {
        sb.append(text);
        textView.setText(sb.toString());
    }

    public static String getTrimmedTextInput(TextInputEditText field) {
        String text = field.getText().toString().trim();
        return text;
    }

    /**
     * The int is boxed to Integer for withValue before the operation is built and queued.
     */
    public static void addIntValueOperation(int value, ContentProviderOperation.Builder builder, String key, ArrayList operations) {
        ContentProviderOperation operation = builder.withValue(key, Integer.valueOf(value)).build();
        operations.add(operation);
    }

    /**
     * ContextCompat.getColor picks the right color lookup for the platform version.
     * ColorStateList.valueOf gives the same tint in every checked state.
     */
    public static void setCheckedIconTint(Context context, int resId, MaterialCardView cardView) {
        int color = ContextCompat.getColor(context, resId);
        ColorStateList colorList = ColorStateList.valueOf(color);
        cardView.setCheckedIconTint(colorList);
    }

    public static void printAppended(StringBuilder sb, String text, PrintStream out) {
        sb.append(text);
        out.println(sb.toString());
    }

    /**
     * requireNonNull throws NullPointerException right away if getText returns null, instead of
     * failing at toString.
     */
    public static String getTrimmedTextNonNull(TextInputEditText field) {
        Editable editable = field.getText();
        Objects.requireNonNull(editable);
        String text = editable.toString();
        String cleaned = text.trim();
        return cleaned;
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
    }

    /**
     * replace is literal, not regex. "a-b-c" with "-" replaced by "" becomes "abc", length 3.
     */
    public static int countReplaced(TextInputEditText field, String oldValue, String newValue) {
        String text = field.getText().toString().trim();
        String replaced = text.replace(oldValue, newValue);
        return replaced.length();
    }

    public static void logAppended(StringBuilder sb, String data, String tag) {
        sb.append(data);
        String message = sb.toString();
        android.util.Log.e(tag, message);
    }

    /**
     * The numeric response code is appended as decimal text.
     */
    public static String appendResponseCode(RequestResponse response, StringBuilder sb) {
        int code = response.getResponseCode();
        sb.append(code);
        return sb.toString();
    }

    /**
     * The window background is set before show, and the text is set only after the dialog is
     * visible.
     */
    public static void showDialogWithText(int color, Window window, AlertDialog dialog, TextView textView, String text) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
        dialog.show();
        textView.setText(text);
    }

    public static void setErrorFromContext(Context context, int resId, TextInputEditText field) {
        field.setError(context.getResources().getString(resId));
    }

    public static void appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    /**
     * a * b is computed first. 2, 3, 4, 5 gives 6 + 4 + 5 = 15, and overflow wraps silently.
     */
    public static int combineSum(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /**
     * Sets the window background, then puts text in the field.
     */
    public static void setWindowBackgroundAndText(int color, Window window, TextInputEditText field, String text) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
        field.setText(text);
    }

    /** Adds a language, under its own name, to the language picker's list. */
    public static void addLanguage(String name, java.util.ArrayList<app.model.LanguageItem> languages) {
        languages.add(new app.model.LanguageItem(name));
    }

    /** The field's trimmed text as an int, as parseTrimmedInt: a non-number throws. */
    public static int textToInt(EditText field) {
        // Integer.parseInt accepts a leading sign, so "-5" gives -5, while "5.0", empty text or a
        // value beyond int range throws NumberFormatException.
        return Integer.parseInt(field.getText().toString().trim());
    }
}
