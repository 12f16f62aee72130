/*
 * Full-screen camera activity that scans a QR code through a CustomCaptureManager bound to the
 * layout's DecoratedBarcodeView. onCreate wires the close and retry buttons and makes this
 * activity the manager's host, so the manager can reach the status container and call
 * hideStatusView. It then starts decoding. The pause, resume, destroy and save-state callbacks are
 * forwarded to the manager. onResume and the permission result show or hide the prompt container
 * depending on whether camera permission is granted.
 */
package in.lorvitor.app.aeps.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import androidx.appcompat.app.AlertDialog;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.scanner.capture.AppSettingsDialogListener;
import app.scanner.capture.CloseScannerClickListener;
import app.scanner.capture.CustomCaptureManager;
import app.scanner.capture.RetryScanClickListener;

import in.lorvitor.app.aeps.R;

public class CustomScannerActivity extends Activity implements CustomCaptureManager.ScannerHost {

    public static final int DEFAULT_ORIENTATION_LOCK = 0;

    public CustomCaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public View statusContainer;
    public ImageView statusClose;
    public ImageView closeButton;
    public View promptContainer;
    public String cachedValue;

    /**
     * Acts only while the status overlay is visible: it hides the overlay, then restarts decoding
     * and the manager's resume path. A call while the overlay is already gone does nothing, so the
     * camera is not resumed twice.
     */
    public final void hideStatusAndResume() {
        if (statusContainer.getVisibility() == View.VISIBLE) {
            statusContainer.setVisibility(View.GONE);
            captureManager.decode();
            captureManager.onResume();
        }
    }

    @Override
    public View getStatusContainer() {
        return statusContainer;
    }

    @Override
    public void hideStatusView() {
        hideStatusAndResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which Android enforces, so this
        // stays ahead of the layout inflation below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_custom_scanner);

        barcodeView = findViewById(R.id.barcode_scanner);

        closeButton = findViewById(R.id.close);
        statusClose = findViewById(R.id.status_close);

        statusContainer = findViewById(R.id.status_container);

        TextView failureReason = findViewById(R.id.failure_reason);
        TextView failureReasonDesc = findViewById(R.id.failure_reason_desc);

        promptContainer = findViewById(R.id.prompt_container);

        TextView statusView = findViewById(R.id.status_view);
        Resources resources = getResources();

        statusView.setText(resources.getString(R.string.Scan_Aadhaar_QR_Code));

        closeButton.setOnClickListener(new CloseScannerClickListener(this));
        statusClose.setOnClickListener(new RetryScanClickListener(this));

        captureManager = new CustomCaptureManager(this, barcodeView);
        // Autofocus is switched on in the inner BarcodeView's camera settings, which belong to the
        // view rather than to the capture manager.
        barcodeView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(true);

        // The host is assigned before initializeFromIntent and decode, so any host call those make
        // already reaches this activity; the saved bundle lets the manager restore what
        // onSaveInstanceState stored.
        captureManager.host = this;
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; the default Activity handling runs only when it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result counts as granted only when there is at least one result and the first is not
        // DENIED; an empty grantResults, as from an interrupted request, leaves it false and leads
        // to the toast below.
        boolean isPermGranted = false;
        if (grantResults.length > 0) {
            isPermGranted = grantResults[0] != PackageManager.PERMISSION_DENIED;
            if (!isPermGranted) {
                // Permanently denied: offer to open the app settings instead
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    Resources resources = getResources();
                    alertDialogBuilder.setMessage(resources.getString(R.string.camera_permission_msg));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.Open_Settings), new AppSettingsDialogListener(this));
                    Dialog alertDialog = alertDialogBuilder.create();
                    // The dialog is not shown on an activity that is already finishing, since its
                    // window would have no valid host.
                    if (!isFinishing())
                        alertDialog.show();
                }
            }
        }
        // On a permanent denial both the settings dialog and this toast appear; on a grant the
        // scan prompt is revealed immediately rather than waiting for the next onResume.
        if (!isPermGranted)
            Toast.makeText(this, getResources().getString(R.string.necessary_permission_msg), Toast.LENGTH_LONG).show();
        else
            promptContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is re-checked on every resume because it can change while the activity is
        // away, for example after the user returns from the settings screen.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            promptContainer.setVisibility(View.VISIBLE);
        else
            promptContainer.setVisibility(View.GONE);
        // The manager resumes whether or not permission is held; only the prompt visibility
        // depends on the check above.
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
