/*
 * Runs a fingerprint eKYC capture as two round trips with an external device service, followed by
 * a server call. onCreate reads the scanner type and Aadhaar number from the intent, loads the
 * stored token and credential, fills the capture option fields and starts the INFO action with
 * request code 0. onActivityResult handles code 0 by checking the service status and device info,
 * building a PID options XML and starting the CAPTURE action with request code 1. For code 1 it
 * parses the returned PID data and passes the raw PID string to submitFingerprint. deviceInfoP,
 * filled in the first step, is the state carried into the second, and every outcome ends in
 * showStatusDialog.
 */
package in.lorvitor.app.scanner;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import app.config.ApiConfig;
import base.app.common.rdservice.DeviceInfo;
import base.app.common.rdservice.DismissDialogListener;
import base.app.common.rdservice.PidData;
import base.app.common.rdservice.PidOptions;
import base.app.common.rdservice.RDServiceInfo;
import base.app.common.rdservice.RdServiceParser;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import in.lorvitor.app.R;

import java.util.HashMap;

import org.json.JSONObject;

public class EkycFingerPrintScreen extends AppCompatActivity {

    public Context context;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Intent actions for the device service; each is launched with startActivityForResult, INFO as
     * request 0 and CAPTURE as request 1, and those codes choose the branch in onActivityResult.
     */
    public String INFO = "in.gov.uidai.rdservice.fp.INFO";
    public String RD_SERVICE = "in.gov.uidai.rdservice.fp.CAPTURE";

    /**
     * Capture options kept as strings, set in onCreate and copied into the PidOptions fields just
     * before build() is called.
     */
    public String fCount = "";
    public String fType = "";
    public String iCount = "";
    public String posh = "";
    public String timeOut = "";
    public String mEnv_Type = "";
    public String wadh = "";

    public DeviceInfo deviceInfoP = new DeviceInfo();
    public RDServiceInfo rdServiceInfoP = new RDServiceInfo();

    public String aadhaarNumber = "";
    public Integer scannerType;
    public String accessToken = "";
    public String encryptionCredential = "";
    public String defaultFingerType = "2";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print_screen);
        context = this;

        Intent intent = getIntent();
        PrefsManager prefsManager = new PrefsManager(context);
        accessToken = PrefsManager.getUserToken();
        encryptionCredential = PrefsManager.getUserRandom();

        try {
            if(intent.hasExtra("Scanner_Type")){
                // A missing extra gives parseInt(null), and a non-numeric one also fails; both
                // throw NumberFormatException and land in the catch below. scannerType then stays
                // null, and because the Aadhaar read comes after this line, aadhaarNumber also
                // stays "".
                scannerType = Integer.parseInt(intent.getStringExtra("Scanner_Type"));
            }

            if(intent.hasExtra("_aadhar")){
                aadhaarNumber = intent.getStringExtra("_aadhar");
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        defaultFingerType = "2";

        progressBar = findViewById(R.id.pbProgress);
        progressText = findViewById(R.id.tvProgressText);

        String mEkey = getString(R.string.EncKey);
        String mSkey = getString(R.string.VectorKey);

        fCount = "1";
        fType = defaultFingerType;
        iCount = "0";
        posh = "1";
        timeOut = "15000";

        mEnv_Type = "P";
        wadh = "";

        // If no installed app handles the INFO action, startActivityForResult throws
        // ActivityNotFoundException, so the screen shows an error toast and closes.
        try {
            Intent intentInfo = new Intent();
            intentInfo.setAction(INFO);
            startActivityForResult(intentInfo, 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getResources().getString(R.string.Error_Occurred), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The whole handler runs inside one try block. A null data intent, for example when the
        // service returns nothing, makes getStringExtra throw, and that exception is only logged.
        try {
            if (requestCode == 0) {

                String currResp = data.getStringExtra("DNC");
                String resp = data.getStringExtra("DNR");
                String deviceInfo = data.getStringExtra("DEVICE_INFO");
                String rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");

                // The extras are checked in a fixed order: DNC, then DNR, then the service info.
                // Any non-null DNC or DNR value wins, even if service info is also present.
                if (currResp != null) {
                    showStatusDialog(getString(R.string.DNC), "error");
                }else if (resp != null) {
                    showStatusDialog(getString(R.string.DNR), "error");
                }else if (rdServiceInfo != null && !rdServiceInfo.isEmpty()) {
                    RdServiceParser rdService = new RdServiceParser();
                    rdServiceInfoP = rdService.parseRdServiceInfo(rdServiceInfo);

                    if (rdServiceInfoP != null) {

                        // The status is compared with "Ready" case-insensitively; any other status
                        // shows the DNR message.
                        if (rdServiceInfoP.status.equalsIgnoreCase("Ready")) { //Ready

                            if (isNonEmpty(deviceInfo)) { //Device Info OK

                                RdServiceParser deviceInfoParser = new RdServiceParser();
                                deviceInfoP = deviceInfoParser.parseDeviceInfo(deviceInfo);

                                // The option values are assigned through the PidOptions type, not
                                // through pidOptionsBuilder, and the instance's build() then
                                // renders them as the PID options string.
                                PidOptions pidOptionsBuilder = new PidOptions();

                                PidOptions.fCount = fCount;
                                PidOptions.fType = fType;
                                PidOptions.iCount = iCount;
                                PidOptions.posh = posh;
                                PidOptions.timeOut = timeOut;
                                PidOptions.wadh = wadh;
                                PidOptions.env = mEnv_Type;

                                String pidOptions = pidOptionsBuilder.build();
                                // String.valueOf on the Integer field turns a null scannerType
                                // into the text "null", which passes isNonEmpty and matches no
                                // branch, so the built options are kept.
                                String scannerCode = String.valueOf(scannerType);

                                // For scanner codes 2, 4, 5, 6, 7, 8 and 9 the built options are
                                // replaced by the fixed XML below, which takes only fType from
                                // this screen. For example, type 5 gives "5" and the fixed XML
                                // with fType '2'. Any other code keeps the output of build().
                                if (isNonEmpty(scannerCode)) {
                                    String fingerPrint = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType='"+fType+"' iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    if (scannerCode.equalsIgnoreCase("2")) {
                                        pidOptions = fingerPrint;
                                    }else if (scannerCode.equalsIgnoreCase("4")) {
                                        pidOptions = fingerPrint;
                                    }else if (scannerCode.equalsIgnoreCase("5") || scannerCode.equalsIgnoreCase("8")) {
                                        PidOptions.posh = "UNKNOWN";
                                        pidOptions = fingerPrint;
                                    }else if (scannerCode.equalsIgnoreCase("6")) {
                                        pidOptions = fingerPrint;
                                    }else if (scannerCode.equalsIgnoreCase("7")) {
                                        pidOptions = fingerPrint;
                                    }else if (scannerCode.equalsIgnoreCase("9")) {
                                        pidOptions = fingerPrint;
                                    }
                                }

                                // CAPTURE is started only when there is non-blank option text, and
                                // its result comes back as request code 1.
                                if (pidOptions != null && (!pidOptions.isEmpty())) {
                                    Intent intentRdService = new Intent();
                                    intentRdService.setAction(RD_SERVICE);
                                    intentRdService.putExtra("PID_OPTIONS", pidOptions);
                                    startActivityForResult(intentRdService, 1);
                                }
                            } else { //Device Info not OK
                                showStatusDialog(getString(R.string.DIN), "error");
                            }
                        } else { //Status not ready
                            showStatusDialog(getString(R.string.DNR), "error");
                        }
                    }
                } else { //No RD service info
                    showStatusDialog(getString(R.string.DIB), "error");
                }

            } else if (requestCode == 1) {

                String pidDatas = data.getStringExtra("PID_DATA");

                if (isNonEmpty(pidDatas)) { //PidData OK
                    RdServiceParser pidService = new RdServiceParser();
                    PidData pidData = pidService.parsePidData(pidDatas);

                    if (pidData != null) {
                        String errInfo = pidData.errInfo;
                        String fCount = pidData.fCount;
                        String fType = pidData.fType;

                        // The parsed PID data counts as a capture only when errInfo, fCount and
                        // fType are all non-blank; otherwise its errorMessage is shown. These
                        // locals shadow the option fields of the same names.
                        if (isNonEmpty(errInfo) && isNonEmpty(fCount) && isNonEmpty(fType)) { // ErrInfo, fCount, fType Ok

                            // deviceInfoP comes from the request-0 step. Each device field is
                            // copied into pidData only when it is non-blank, so blank values never
                            // overwrite what the parser set.
                            if (deviceInfoP != null) {

                                String mDC = deviceInfoP.dc;
                                if (isNonEmpty(mDC)) {
                                    pidData.deviceDc = mDC;
                                }

                                String mDPID = deviceInfoP.dpId;
                                if (isNonEmpty(mDPID)) {
                                    pidData.deviceDpId = mDPID;
                                }

                                String mRDSID = deviceInfoP.rdsId;
                                if (isNonEmpty(mRDSID)) {
                                    pidData.deviceRdsId = mRDSID;
                                }

                                String mRDSVer = deviceInfoP.rdsVer;
                                if (isNonEmpty(mRDSVer)) {
                                    pidData.deviceRdsVer = mRDSVer;
                                }

                                String mDST = deviceInfoP.dst;
                                if (isNonEmpty(mDST)) {
                                    pidData.deviceDst = mDST;
                                }

                                String mSrnoMake = deviceInfoP.srNoMake;
                                if (isNonEmpty(mSrnoMake)) {
                                    pidData.deviceSrNoMake = mSrnoMake;
                                }

                                // The raw PID string from the service is what gets submitted, not
                                // the pidData object.
                                submitFingerprint(pidDatas);
                            }
                        } else { //ErrInfo, fCount, fType Not Ok
                            showStatusDialog(pidData.errorMessage, "error");
                        }
                    } else { //PidData could not be parsed
                        showStatusDialog(getString(R.string.PIDP), "error");
                    }
                } else { //PidData is null
                    showStatusDialog(getString(R.string.PIDB), "error");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null, for "" and for whitespace-only text, since "   " trims to length 0.
     */
    public static Boolean isNonEmpty(String value) {
        return (value != null && value.trim().length() > 0);
    }

    /**
     * The status picks the icon: "success", "error" and "warning" each show their face image,
     * while an empty or unknown status hides the whole status frame. A null status is turned into
     * "" first because a switch on a null String throws.
     */
    public final void showStatusDialog(String message,String status) {
        try {
            if(TextUtils.isEmpty(status)){
                status = "";
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.transaction_status_dialog, null);

            TextView tvDialogTitle = customView.findViewById(R.id.tvDialogTitle);
            TextView tvDialogDesc = customView.findViewById(R.id.tvDialogDesc);
            ImageView imgStatusIcon = customView.findViewById(R.id.imgStatusIcon);
            FrameLayout flStatus = customView.findViewById(R.id.flStatus);

            Button btnHome = customView.findViewById(R.id.btnHome);
            String okButton = context.getResources().getString(R.string.Okay);
            btnHome.setText(okButton);

            switch (status) {
                case "success":
                    imgStatusIcon.setVisibility(View.VISIBLE);
                    imgStatusIcon.setImageResource(R.drawable.ic_happy_face);
                    break;
                case "error":
                    imgStatusIcon.setVisibility(View.VISIBLE);
                    imgStatusIcon.setImageResource(R.drawable.ic_sad_face);
                    break;
                case "warning":
                    imgStatusIcon.setVisibility(View.VISIBLE);
                    imgStatusIcon.setImageResource(R.drawable.ic_warning_face);
                    break;
                case "":
                    flStatus.setVisibility(View.GONE);
                    break;
                default:
                    flStatus.setVisibility(View.GONE);
                    break;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(customView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            // TextUtils.isEmpty("") is always true, so the title view is always hidden.
            if(!TextUtils.isEmpty("")){
                tvDialogTitle.setText("");
            }else{
                tvDialogTitle.setVisibility(View.GONE);
            }

            // A null or empty message hides the description view instead of showing blank text.
            if(!TextUtils.isEmpty(message)){
                tvDialogDesc.setText(message);
            }else{
               tvDialogDesc.setVisibility(View.GONE);
            }

            btnHome.setOnClickListener(new DismissDialogListener(this, alertDialog));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress views, then posts a JSON body with aadhaar and finger_print through
     * ApiClient using method code 1 and an empty query map. It sends a Bearer authorization header
     * and the x-data-enc-cred header. Both callbacks hide the progress views before showing a
     * dialog.
     */
    public void submitFingerprint(String fingerPrint) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText(context.getResources().getString(R.string.payment_Processing));

            HashMap<String, String> mHeaderParams = new HashMap<>();
            mHeaderParams.put("Authorization", "Bearer " + accessToken);
            mHeaderParams.put("x-data-enc-cred", encryptionCredential);

            HashMap<String, String> mQueryParams = new HashMap<>();

            JSONObject objRequest = new JSONObject();
            objRequest.put("aadhaar", aadhaarNumber );
            objRequest.put("finger_print", fingerPrint);

            String mURL = ApiConfig.EKYC_FINGERPRINT_URL;
            // Only the URL and the body length are logged; the body itself, which holds the
            // Aadhaar number and PID data, is not.
            Log.e("FingerPrintScreen","mURL: "+mURL);
            Log.e("FingerPrintScreen","mRequestBody length: "+objRequest.toString().length());

            ApiClient.sendRequest(this.context, mURL, 1,
                    objRequest.toString(), mQueryParams, mHeaderParams, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    // Starts as "" and is only ever replaced by a JSON string, so it is never
                    // null. Without code 200 and non-null data it stays empty and an error
                    // dialog is shown.
                    String response_data = "";
                    try {
                        Log.e("onSuccessResponse: ", "length: " + (response != null ? response.length() : 0));
                        progressBar.setVisibility(View.GONE);
                        progressText.setText("");
                        // Success needs ResponseParser to accept the response,
                        // service_response_code to be 200 and service_response_data to be a
                        // non-null JSON object. For example,
                        // {"service_response_code":200,"service_response_data":{"k":"v"}} shows "
                        // {"k":"v"}". A non-object data value makes getJSONObject throw inside the
                        // inner catch, so the generic error is shown.
                        if(ResponseParser.isSuccessResponse(response)){
                            if(response!=null){
                                try {
                                    JSONObject response_obj = new JSONObject(response);
                                    if(response_obj.has("service_response_code")&&(!response_obj.isNull("service_response_code"))){
                                        if(response_obj.getInt("service_response_code")==200){
                                            if(response_obj.has("service_response_data")&&(!response_obj.isNull("service_response_data"))){
                                                JSONObject job_response_data = response_obj.getJSONObject("service_response_data");
                                                response_data =  job_response_data.toString();
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            if(!response_data.isEmpty()){
                                String output = " "+response_data;
                                showStatusDialog(output, "success");
                            }else{
                                showStatusDialog(getResources().getString(R.string.something_wrong), "error");
                            }
                        }else{
                            // If no error message can be parsed, no dialog appears, although the
                            // progress views are already hidden.
                            String output = ResponseParser.parseErrorMessage(response);
                            if(output != null){
                                showStatusDialog(output, "error");
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        showStatusDialog(getResources().getString(R.string.something_wrong), "error");
                    }
                }

                @Override
                public void onError(String message) {
                    Log.e("FingerPrintScreen", "onErrorResponse: " + message);
                    progressBar.setVisibility(View.GONE);
                    progressText.setText("");
                    // A null error message shows no dialog, and the progress views stay hidden.
                    if (message != null) {
                        showStatusDialog(message, "error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            progressText.setText("");
            showStatusDialog(getResources().getString(R.string.something_wrong), "error");
        }
    }
}
