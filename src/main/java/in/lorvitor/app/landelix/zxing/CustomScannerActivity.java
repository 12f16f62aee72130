/*
 * Runs a full-screen barcode scanner that asks the user to scan an Aadhaar QR code. The work is
 * delegated to CustomCaptureManager, which receives this screen's pause, resume, destroy and
 * save-state calls. The screen acts as the manager's ScannerHost: it exposes its status container
 * and restarts decoding when that status view is hidden. Camera access controls the prompt
 * overlay, and a denied permission leads to a toast, plus a settings dialog once the system will
 * no longer ask.
 */
package in.lorvitor.app.landelix.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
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

import in.lorvitor.app.landelix.R;

public class CustomScannerActivity extends Activity implements CustomCaptureManager.ScannerHost {
    public static final int DEFAULT_ORIENTATION = 0;

    public CustomCaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public String resultText;

    public ImageView close, statusClose;
    public View statusContainer;
    public View promptContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Request Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_custom_scanner);

        barcodeView = findViewById(R.id.barcode_scanner);
        close = findViewById(R.id.close);
        statusClose = findViewById(R.id.status_close);
        statusContainer = findViewById(R.id.status_container);
        TextView failureReason = findViewById(R.id.failure_reason);
        TextView failureReasonDesc = findViewById(R.id.failure_reason_desc);
        promptContainer = findViewById(R.id.prompt_container);
        TextView status = findViewById(R.id.status_view);
        status.setText(getResources().getString(R.string.Scan_Aadhaar_QR_Code));

        close.setOnClickListener(new CloseScannerClickListener(this));
        statusClose.setOnClickListener(new RetryScanClickListener(this));

        captureManager = new CustomCaptureManager(this, barcodeView);
        // Switch on a camera setting before scanning starts
        barcodeView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(true);
        // The host is set after construction but before the intent is read and decoding begins, so
        // any later callback can reach this screen.
        captureManager.host = this;
        // Reads options from the launching intent and any saved state; decode then starts
        // scanning.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public View getStatusContainer() {
        return statusContainer;
    }

    @Override
    public final void hideStatusView() {
        // Does nothing unless the status view is showing; when it is, decoding restarts and the
        // manager resumes.
        if (statusContainer.getVisibility() == View.VISIBLE) {
            statusContainer.setVisibility(View.GONE);

            captureManager.decode();
            captureManager.onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key event first, and the default handling runs only if it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scan prompt is shown only while the camera permission is held.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            promptContainer.setVisibility(View.VISIBLE);
        } else {
            promptContainer.setVisibility(View.GONE);
        }

        captureManager.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean permissionGranted = false;
        // An empty result array, as happens when the request is interrupted, leaves
        // permissionGranted false.
        if (grantResults.length > 0) {
            // Only the first permission's result is checked.
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                permissionGranted = true;
            } else {
                // Permission was set to 'Never ask again'
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    String message = getResources().getString(R.string.camera_permission_msg);
                    builder.setMessage(message);
                    // The dialog cannot be cancelled, so only the Open Settings button dismisses
                    // it.
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(R.string.Open_Settings), new AppSettingsDialogListener(this));

                    Dialog dialog = builder.create();
                    // Skips showing the dialog while the activity is finishing, because its window
                    // is being torn down.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }

        // The toast appears for every non-granted outcome, including alongside the settings
        // dialog.
        if (!permissionGranted) {
            // We don't have permission so tell the user
            Toast.makeText(this, getResources().getString(R.string.necessary_permission_msg), Toast.LENGTH_LONG).show();
        } else {
            promptContainer.setVisibility(View.VISIBLE);
        }
    }
}
