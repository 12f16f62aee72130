/*
 * Hosts a full-screen barcode scanner built around a CustomCaptureManager that drives the
 * DecoratedBarcodeView. onCreate inflates the layout, wires the close and status-close buttons to
 * listener objects, creates the manager, registers this activity as its host and starts decoding.
 * The activity forwards its resume, pause, destroy and save-state callbacks to that same manager,
 * so the manager's state follows the activity. The prompt container is shown only while camera
 * permission is granted, checked on every resume and after each permission request. The manager
 * reaches the status panel through getStatusContainer and hideStatusView, and hideStatus hides
 * that panel and restarts decoding.
 */
package in.lorvitor.app.paymentacceptance.utils;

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

import in.lorvitor.app.paymentacceptance.R;

/**
 * Full-screen camera screen for scanning an Aadhaar QR code.
 */
public class CustomScannerActivity extends Activity implements CustomCaptureManager.ScannerHost {

    public CustomCaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public View statusContainer;
    public ImageView statusCloseButton;
    public ImageView closeButton;
    public View promptContainer;
    public String pendingText;

    // Hides the status panel and resumes decoding.
    @Override
    public View getStatusContainer() {
        return statusContainer;
    }

    @Override
    public final void hideStatusView() {
        hideStatus();
    }

    /**
     * Acts only while the panel is VISIBLE, so repeated calls do not restart decoding or resume
     * the manager a second time.
     */
    public final void hideStatus() {
        if (statusContainer.getVisibility() == View.VISIBLE) {
            statusContainer.setVisibility(View.GONE);
            captureManager.decode();
            captureManager.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or Android throws when the
        // window feature is changed after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_custom_scanner);

        barcodeView = findViewById(R.id.barcode_scanner);
        closeButton = findViewById(R.id.close);
        statusCloseButton = findViewById(R.id.status_close);
        statusContainer = findViewById(R.id.status_container);

        TextView statusFailure = findViewById(R.id.failure_reason);
        TextView statusFailureDesc = findViewById(R.id.failure_reason_desc);
        promptContainer = findViewById(R.id.prompt_container);
        TextView statusView = findViewById(R.id.status_view);
        statusView.setText(getResources().getString(R.string.Scan_Aadhaar_QR_Code));

        closeButton.setOnClickListener(new CloseScannerClickListener(this));
        statusCloseButton.setOnClickListener(new RetryScanClickListener(this));

        // Autofocus is turned on in the camera settings, and the host is assigned right after
        // construction, both ahead of initializeFromIntent and the first decode call.
        captureManager = new CustomCaptureManager(this, barcodeView);
        barcodeView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(true);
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
        // The barcode view handles each key first, and the default activity handling runs only
        // when the view returns false.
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
        // Starts as true so that an empty grantResults, which Android returns when the request is
        // interrupted, counts as a denial and shows the toast; only the first permission and
        // result are examined.
        boolean cancelled = true;
        if (grantResults.length > 0) {
            cancelled = grantResults[0] == PackageManager.PERMISSION_DENIED;
            if (cancelled) {
                // A denial with no rationale to show leads to a non-cancelable dialog whose button
                // goes through AppSettingsDialogListener; the isFinishing check keeps the dialog
                // off an activity that is closing.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String message = getResources().getString(R.string.camera_permission_msg);
                    builder.setMessage(message);
                    builder.setCancelable(false);
                    String sButtonOk = getResources().getString(R.string.Open_Settings);
                    builder.setPositiveButton(sButtonOk, new AppSettingsDialogListener(this));
                    final Dialog confirmDialog = builder.create();
                    if (!isFinishing()) {
                        confirmDialog.show();
                    }
                }
            }
        }

        if (cancelled) {
            String messageToShow = getResources().getString(R.string.necessary_permission_msg);
            Toast.makeText(this,messageToShow, Toast.LENGTH_LONG).show();
        } else {
            promptContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on each resume, since camera access can be granted or revoked in system
        // settings while this screen is in the background.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            promptContainer.setVisibility(View.VISIBLE);
        } else{
            promptContainer.setVisibility(View.GONE);
        }

        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }
}
