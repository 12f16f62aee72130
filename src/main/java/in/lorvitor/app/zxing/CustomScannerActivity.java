/*
 * A full-screen scanning Activity: a DecoratedBarcodeView driven by a CustomCaptureManager, which
 * gets each lifecycle event forwarded to it. As the manager's ScannerHost, the activity hands over
 * its status container and a way to hide it. Hiding the status restarts decoding. The close and
 * status-close buttons get listeners built with this activity. On resume and after a permission
 * result, the camera permission state sets whether the prompt container shows. When the permission
 * is denied for good, a dialog points the user to the app settings.
 */
package in.lorvitor.app.zxing;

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


import app.scanner.capture.AppSettingsDialogListener;
import app.scanner.capture.CloseScannerClickListener;
import app.scanner.capture.CustomCaptureManager;
import app.scanner.capture.RetryScanClickListener;

import androidx.appcompat.app.AlertDialog;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.lorvitor.app.R;

public class CustomScannerActivity extends Activity implements CustomCaptureManager.ScannerHost {

    public static final int DEFAULT_VALUE = 0;
    public DecoratedBarcodeView barcodeView;
    public CustomCaptureManager captureManager;
    public ImageView closeButton;
    public View statusContainer;
    public ImageView statusCloseButton;
    public View promptContainer;
    public String pendingMessage;


    /**
     * Acts only while the status is visible. So repeated calls don't restart decoding and resume
     * the manager more than once.
     */
    public final void hideStatus(){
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
        hideStatus();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        //for no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //for fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_scanner);
        //caution: These id's should be same as in your layout
        barcodeView = findViewById(R.id.barcode_scanner);
        closeButton = findViewById(R.id.close);
        statusCloseButton = findViewById(R.id.status_close);
        statusContainer =  findViewById(R.id.status_container);
        TextView failureReason = findViewById(R.id.failure_reason);
        TextView failureReasonDesc = findViewById(R.id.failure_reason_desc);
        promptContainer = findViewById(R.id.prompt_container);
        TextView statusView = findViewById(R.id.status_view);
        statusView.setText(getResources().getString(R.string.Scan_Aadhaar_QR_Code));
        closeButton.setOnClickListener(new CloseScannerClickListener(this));

        statusCloseButton.setOnClickListener(new RetryScanClickListener(this));


        // The host is set before initializeFromIntent and decode, so the manager's callbacks can
        // already reach the status view.
        captureManager = new CustomCaptureManager(this, barcodeView);
        barcodeView.getBarcodeView().getCameraSettings().setAutoFocusEnabled(true);

        captureManager.host = CustomScannerActivity.this;

        // Reads the scan options from the intent and restores any saved state, then starts
        // decoding.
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
        // The barcode view gets key events first; only keys it leaves unhandled go to the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the settings screen after granting the
        // permission shows the prompt.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            promptContainer.setVisibility(View.VISIBLE);
        } else {
            promptContainer.setVisibility(View.GONE);
        }
        captureManager.onResume();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays false when grantResults is empty, as happens when the request is cancelled, so the
        // toast below still shows.
        boolean cameraPermissionGranted = false;
        if(grantResults.length>0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale to show means the system will not ask again. Only
                // then does the settings dialog appear, with no way to dismiss it other than its
                // button.
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if(!showRationale){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomScannerActivity.this);
                    // set message
                    String message = getResources().getString(R.string.camera_permission_msg);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.Open_Settings), new AppSettingsDialogListener(CustomScannerActivity.this));

                    //  create alert dialog
                    Dialog alertDialog = alertDialogBuilder.create();

                    // Avoids showing a dialog on an activity that is already finishing, which can
                    // fail because its window is going away.
                    if (!isFinishing()) {
                        alertDialog.show();
                    }
                }
            }else{
                cameraPermissionGranted = true;
            }
        }
        // Shows whenever the permission is not granted, including right after the settings dialog.
        if (!cameraPermissionGranted) {
            Toast.makeText(this, getResources().getString(R.string.necessary_permission_msg), Toast.LENGTH_LONG).show();
        } else {
            promptContainer.setVisibility(View.VISIBLE);
        }
    }

}
