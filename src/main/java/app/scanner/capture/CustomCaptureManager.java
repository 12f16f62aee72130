/*
 * Extends the barcode library's capture manager so that each decoded result is saved as a JPEG in
 * the cache directory, its text is parsed as XML, and the uid attribute of a
 * PrintLetterBarcodeData element is handed back to the calling screen. The host field supplies the
 * status overlay, which is shown on each result and hidden again two seconds later through
 * ScanResetTask. The host must be assigned before the first result arrives, because returnResult
 * dereferences it.
 */
package app.scanner.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.UiHelpers;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.lorvitor.app.landelix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CustomCaptureManager extends CaptureManager {

    /**
     * Must be set to the scanner activity before a result arrives.
     */
    public ScannerHost host;
    /**
     * The screen that receives setResult and finish, and whose cache directory holds the saved
     * barcode image.
     */
    public final Activity activity;
    public CustomCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }
    /**
     * The library calls this when a barcode is decoded. The override finishes the activity only
     * when a non-empty uid was found; otherwise the activity stays open and shows a toast.
     */
    @Override
    protected void returnResult(BarcodeResult result) {
        Bitmap barcodeBitmap = result.getBitmap();
        String imagePath = null;
        try {
            // Each result writes a new temp file named barcodeimage…jpg at JPEG quality 100. If
            // writing fails, imagePath stays null and the scan is still processed.
            File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            barcodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
        }

        // The library builds its standard result intent, but only the SCAN_RESULT extra is read
        // here, as a gate: when it is null, nothing below runs and the overlay is not shown.
        Intent intentScanResult = CaptureManager.resultIntent(result, imagePath);

        String formatName = intentScanResult.getStringExtra("SCAN_RESULT");
        Log.e("CustomCaptureManager","returnResult: ");
        if (formatName != null) {
            String scannedData = result.getText();
            ScannerHost scanner = this.host;
            Activity screen = this.activity;
            String scannedUid = null;
            scanner.getStatusContainer().setVisibility(View.VISIBLE);
            // The reset is posted before any parsing, so hideStatusView runs 2000 ms later whether
            // or not a uid is found.
            scanner.getStatusContainer().postDelayed(new ScanResetTask(scanner), 2000L);
            UiHelpers.logAppended(new StringBuilder().append("onResultFetched: "), scannedData, "CustomScannerActivity");
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                // Namespace processing is off, so element names are matched by their plain text
                // and attributes are read with a null namespace.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(new StringReader(scannedData));
                // Walk the QR payload and pick the uid from the barcode data element
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    // If several PrintLetterBarcodeData elements appear, the last one's uid wins
                    // because scannedUid is overwritten each time; a missing uid attribute gives
                    // null.
                    if (eventType == XmlPullParser.START_TAG && "PrintLetterBarcodeData".equals(parser.getName())) {
                        scannedUid = parser.getAttributeValue(null, "uid");
                        parser.getAttributeValue(null, "name");
                        parser.getAttributeValue(null, "gender");
                        parser.getAttributeValue(null, "yob");
                        parser.getAttributeValue(null, "co");
                        parser.getAttributeValue(null, "vtc");
                        parser.getAttributeValue(null, "po");
                        parser.getAttributeValue(null, "dist");
                        parser.getAttributeValue(null, "state");
                        parser.getAttributeValue(null, "pc");
                    } else if (eventType == XmlPullParser.END_TAG) {
                        Log.d("DevLog", "End tag " + parser.getName());
                    } else if (eventType == XmlPullParser.TEXT) {
                        Log.d("DevLog", "Text " + parser.getText());
                    }
                }
                String uid = scannedUid;
                // A null or empty uid counts as not found. For example, an element with uid=""
                // shows the not-found toast and leaves the scanner open.
                if (uid != null && !uid.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("CODE", scannedUid);
                    // The uid goes back in the CODE extra with result code 911 rather than
                    // RESULT_OK.
                    screen.setResult(911, intent);
                    screen.finish();
                } else {
                    Toast.makeText(screen, screen.getResources().getString(R.string.Adhar_no_not_found), Toast.LENGTH_LONG).show();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                Toast.makeText(screen, screen.getResources().getString(R.string.Adhar_no_not_found), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(screen, screen.getResources().getString(R.string.Adhar_no_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Implemented by the scanner activity that receives the scanned barcode.
     */
    public interface ScannerHost {
        /** The overlay shown while a scan result is handled. */
        View getStatusContainer();

        /** Hides the overlay and scans again. */
        void hideStatusView();
    }

}
