/*
 * On a tap, checks the typed mobile number, inserts it as a phone contact, renders the receipt
 * view to a PNG and sends it to WhatsApp addressed to that number. Contact rows are built in the
 * operations list shared with the owning receipt fragment. operationCount serves as the
 * back-reference index of the data rows and as the index of the raw contact's result. When the
 * contact lookup succeeds, two tasks are posted on the clicking thread's Handler: the share after
 * 2.5 s and, after 35 s, deletion of the raw contact inserted here. If the lookup finds nothing,
 * the contact is inserted again and the user is asked to retry.
 */
package app.aeps.receipt;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import in.lorvitor.app.aeps.R;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.UiHelpers;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import java.util.ArrayList;

/**
 * Validates a mobile number and saves it as a contact. Shares a PNG of the receipt to that number
 * through WhatsApp, then deletes the raw contact it saved.
 */
public class ShareReceiptClickListener implements View.OnClickListener {
    /**
     * Used for content-resolver work, the cache directory, the package lookup and starting the
     * chooser; fragmentContext supplies resource strings and most toasts.
     */
    public final Context context;
    /** The receipt this listener belongs to (ReceiptDialog or MiniStatementReceiptFragment). */
    public final DialogFragment fragment;
    /** The receipt's context, contact operations and back-reference index. */
    public final Context fragmentContext;
    /**
     * The same list object the owning fragment holds, so clearing and refilling it here also
     * changes the fragment's batch.
     */
    public final ArrayList<ContentProviderOperation> operations;
    /**
     * Used as the back-reference index of the name and phone rows and as the index into
     * applyBatch's results, so it must point at the raw contact insert's place in the batch.
     */
    public final int operationCount;
    /**
     * Reread when each delayed task runs, so an edit after the tap changes who receives the share
     * and which number is looked up before deletion.
     */
    public final TextInputEditText mobileField;
    public final AlertDialog dialog;
    /**
     * Its first child is rendered into the shared image, using that child's width and height.
     */
    public final NestedScrollView scrollView;

    /**
     * The receipt's context and its contact-insert batch with the back-reference index the
     * raw-contact rows use.
     */
    public ShareReceiptClickListener(final DialogFragment fragment,
                                     final Context fragmentContext,
                                     final ArrayList<ContentProviderOperation> operations,
                                     final int operationCount,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this.fragment = fragment;
        this.fragmentContext = fragmentContext;
        this.operations = operations;
        this.operationCount = operationCount;
        this.mobileField = mobileField;
        this.dialog = dialog;
        this.context = context;
        this.scrollView = scrollView;
    }

    /**
     * Each fragment-specific constructor pulls the context, operation list and index from its
     * fragment and delegates to the general constructor.
     */
    public ShareReceiptClickListener(final ReceiptDialog fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.context, fragment.operations, fragment.operationCount, mobileField, dialog, context, scrollView);
    }

    public ShareReceiptClickListener(final MiniStatementReceiptFragment fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.context, fragment.operations, fragment.operationCount, mobileField, dialog, context, scrollView);
    }

    /**
     * Here the fragment's rawContactId field becomes operationCount.
     */
    public ShareReceiptClickListener(final app.bbps.bill.ReceiptFragment fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.context, fragment.operations, fragment.rawContactId, mobileField, dialog, context, scrollView);
    }

    /**
     * This fragment type keeps the same values as hostContext, contentOperations and
     * contentOperationCount.
     */
    public ShareReceiptClickListener(final app.receipt.ReceiptFragment fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.hostContext, fragment.contentOperations, fragment.contentOperationCount, mobileField, dialog, context, scrollView);
    }

    public ShareReceiptClickListener(final app.receipt.PayoutReceiptFragment fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.context, fragment.operations, fragment.operationCount, mobileField, dialog, context, scrollView);
    }

    public ShareReceiptClickListener(final app.aadhar.payment.ui.ReceiptDialog fragment,
                                     final TextInputEditText mobileField,
                                     final AlertDialog dialog,
                                     final Context context,
                                     final NestedScrollView scrollView) {
        this(fragment, fragment.context, fragment.operations, fragment.operationCount, mobileField, dialog, context, scrollView);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and only the first failure is shown: blank, fewer than 10
        // characters, or a first digit from 0 to 5. For example, 5123456789 fails the last check
        // while 9876543210 passes; this method sets no upper limit on length.
        boolean isValid = true;
        if (UiHelpers.isEmptyText(mobileField)) {
            mobileField.setError(fragmentContext.getResources().getString(R.string.Please_enter_Mobile_Number));
            isValid = false;
        } else if (mobileField.getText().toString().length() < 10) {
            mobileField.setError(fragmentContext.getResources().getString(R.string.Mobile_Number_should_contain_10_digit));
            isValid = false;
        } else if (mobileField.getText().toString().startsWith("0") || mobileField.getText().toString().startsWith("1") || mobileField.getText().toString().startsWith("2") || mobileField.getText().toString().startsWith("3") || mobileField.getText().toString().startsWith("4") || mobileField.getText().toString().startsWith("5")) {
            mobileField.setError(fragmentContext.getResources().getString(R.string.mobileError));
            isValid = false;
        } else {
            mobileField.setError(null);
        }
        if (isValid) {
            // The input dialog closes before any contact or file work starts, so later outcomes
            // appear only as toasts.
            dialog.dismiss();

            // Queues a raw contact with null account plus name and phone rows, both holding the
            // typed number and back-referencing operationCount. operations is cleared first so
            // earlier batches are not reapplied.
            operations.clear();
            UiHelpers.addInsertOperation(ContactsContract.RawContacts.CONTENT_URI, "account_type", null, "account_name", null, operations);
            UiHelpers.addTextValueOperation(mobileField, ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", operationCount).withValue("mimetype", "vnd.android.cursor.item/name"), "data1", operations);
            UiHelpers.addIntValueOperation(2, UiHelpers.withTextValue(mobileField, ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", operationCount).withValue("mimetype", "vnd.android.cursor.item/phone_v2"), "data1"), "data2", operations);

            Uri rawContactUri = null;
            try {
                ContentProviderResult[] results = context.getContentResolver().applyBatch("com.android.contacts", operations);
                // The raw contact's URI is kept for the later deletion; if the batch throws, it
                // stays null and the delayed task deletes nothing.
                rawContactUri = results[operationCount].uri;
            } catch (RemoteException | OperationApplicationException ignored) { }
            // Final copy so the delayed deletion task can capture it.
            final Uri insertedRawContactUri = rawContactUri;

            // look the number up to see whether the contact was saved
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mobileField.getText().toString()));
            String[] columns = {"_id", "number", "display_name"};
            // contactExists is true when at least one contact matches the number through
            // PhoneLookup, including one saved before this tap; the cursor is closed on both the
            // normal and the throwing path.
            Cursor cursor = context.getContentResolver().query(lookupUri, columns, null, null, null);
            boolean contactExists;
            try {
                contactExists = cursor.moveToFirst();
            } catch (Throwable t) {
                if (cursor != null) {
                    cursor.close();
                }
                throw t;
            }
            cursor.close();

            if (contactExists) {
                try {
                    // Only a failure while building the bitmap reaches the outer catch and its
                    // something-wrong toast; failures in writing or sharing are caught by the
                    // inner block and only printed.
                    final Bitmap bitmap = ReceiptDialog.createBitmapFromView(scrollView, scrollView.getChildAt(0).getWidth(),
                            scrollView.getChildAt(0).getHeight());
                    try {
                        // A fixed file name in the external cache, so each share overwrites the
                        // previous image; the file is made readable by all before it is shared.
                        final File file = new File(context.getExternalCacheDir(), "aeps_transreceipt.png");
                        final FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        file.setReadable(true, false);

                        //get mobile number
                        String phoneNumberWithCountryCode = "+91 " + mobileField.getText().toString();
                        String finalNumber = phoneNumberWithCountryCode.replace("+", "").replace(" ", "");

                        //check whatsApp installed in device or not
                        PackageManager packageManager = context.getPackageManager();
                        boolean isAppInstalled = false;
                        try {
                            // getPackageInfo throws NameNotFoundException when WhatsApp is absent,
                            // which leaves isAppInstalled false and leads to the install prompt.
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            isAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException ignored) { }

                        if (isAppInstalled) {
                            Toast.makeText(fragmentContext, fragmentContext.getResources().getString(R.string.Wait_dot_dot_dot), Toast.LENGTH_SHORT).show();

                            // A Handler built without a looper argument binds to the thread
                            // running onClick, so both delayed tasks run there.
                            Handler handler = new Handler();

                            Runnable r = new Runnable() {
                                public void run() {
                                    String mUri = "+91 " + mobileField.getText().toString();
                                    mUri = mUri.replace("+", "").replace(" ", "");
                                    System.out.println("mUri:" + mUri);

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra("jid", mUri + "@s.whatsapp.net");
                                    // The image goes out as a FileProvider URI whose authority
                                    // UiHelpers.appendPackageName builds from the context and the
                                    // .provider suffix.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, UiHelpers.appendPackageName(context, new StringBuilder(), ".provider"), file));
                                    // Setting the package limits the intent to WhatsApp's
                                    // activities.
                                    shareIntent.setPackage("com.whatsapp");

                                    context.startActivity(Intent.createChooser(shareIntent, fragmentContext.getResources().getString(R.string.Share_image)));
                                }
                            };

                            // The share starts 2500 ms after the tap, following the Wait toast.
                            handler.postDelayed(r, 2500);

                            //Remove contacts from database
                            Handler handler2 = new Handler();

                            Runnable r2 = new Runnable() {
                                public void run() {
                                    String phoneNumber = mobileField.getText().toString();

                                    // encode the phone number and build the filter URI
                                    Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

                                    // query time
                                    Cursor c = context.getContentResolver().query(contactUri, null, null, null, null);

                                    try {
                                        // Deletion needs both a current match for the number and a
                                        // known inserted URI; a null cursor or any resolver error
                                        // is caught and only printed.
                                        if (c.moveToFirst() && insertedRawContactUri != null) {
                                            context.getContentResolver().delete(insertedRawContactUri, null, null);
                                        }
                                    } catch (Exception e) {
                                        System.out.println(e.getStackTrace());
                                    }
                                }
                            };

                            // Runs 35 s later and deletes only the raw contact inserted here,
                            // if the field's number still matches a contact at that moment.
                            handler2.postDelayed(r2, 35000);
                        } else {
                            Toast.makeText(fragmentContext, fragmentContext.getResources().getString(R.string.Please_install_Whats_App), Toast.LENGTH_SHORT).show();
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UiHelpers.showToastFromResource(fragmentContext.getResources(), R.string.something_wrong, context, Toast.LENGTH_SHORT);
                }
            } else {
                // When the lookup finds nothing, the user is told to try again, and the same
                // three-row batch is rebuilt and applied; its result URI is not kept, so this
                // listener never removes that contact.
                UiHelpers.showToastFromResource(fragmentContext.getResources(), R.string.Try_again___, fragmentContext, Toast.LENGTH_SHORT);
                operations.clear();
                UiHelpers.addInsertOperation(ContactsContract.RawContacts.CONTENT_URI, "account_type", null, "account_name", null, operations);
                UiHelpers.addTextValueOperation(mobileField, ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", operationCount).withValue("mimetype", "vnd.android.cursor.item/name"), "data1", operations);
                UiHelpers.addIntValueOperation(2, UiHelpers.withTextValue(mobileField, ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", operationCount).withValue("mimetype", "vnd.android.cursor.item/phone_v2"), "data1"), "data2", operations);

                //creating contacts

                try {
                    // Batch failures here are swallowed, so a failed insert gives no message
                    // beyond the retry toast.
                    context.getContentResolver().applyBatch("com.android.contacts", operations);
                } catch (RemoteException | OperationApplicationException ignored) { }
            }
        }
    }
}
