/*
 * Shows the details of one fetched LIC bill and gathers the device location while the user decides
 * whether to pay. onCreate rebuilds a BillFetchResponse from the "policyDetails" JSON extra, fills
 * the text views from it, and hands the pay, cancel and back actions to listener classes that
 * receive this activity. It then starts fused location updates when a location permission is
 * already granted. If the GPS provider is off, it builds a GoogleApiClient and runs a settings
 * check. onDestroy removes the fused updates that onCreate registered.
 */
package in.lorvitor.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;



import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import app.ui.listener.LicPayClickListener;
import app.ui.listener.LicLocationCallback;
import app.ui.listener.LicResolutionCallback;
import app.ui.listener.LicCloseListener;
import app.ui.listener.LicPolicyDetailsBackClickListener;
import app.network.response.BillFetchResponse;

import in.lorvitor.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LicPolicyDetailsActivity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public Button payButton;
    public GoogleApiClient googleApiClient = null;
    public MaterialToolbar toolbar;
    /**
     * Stays null when the extra is not valid JSON, since the parse in onCreate then leaves
     * detailsJSON null and no Gson call is made.
     */
    public BillFetchResponse policy;
    public BillFetchResponse.BillFetchData policyResponse;
    public BillFetchResponse.BillFetchData.BillFetchDetails policyDetail;
    public BillFetchResponse.BillFetchData.BillFetchDetails.BillDetails premiumDetail;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Hold "0.0" until onLocationChanged receives a non-null fix, and are then replaced with the
     * decimal text of that fix.
     */
    public String latitude = "0.0", longitude = "0.0";
    public String mobile, canNumber;
    /**
     * Read once in onCreate from the GPS provider alone; it is not refreshed when the user later
     * turns GPS on.
     */
    public boolean gpsEnabled = false;

    public LocationCallback locationCallback;
    public String mode;
    public String logTag;

    /**
     * Builds a dialog that can only be closed through its home button, because
     * setCancelable(false) blocks the back key and outside touches. The button's LicCloseListener
     * is bound to the given activity, not to the dialog.
     */
    public static void showStatusDialog(LicPolicyDetailsActivity activity,String status, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.transaction_status_dialog);
        Button btnHome = dialog.findViewById(R.id.btnHome);
        TextView dialog_title = dialog.findViewById(R.id.tvDialogTitle);
        TextView dialog_desc= dialog.findViewById(R.id.tvDialogDesc);

        btnHome.setOnClickListener(new LicCloseListener(activity));
        dialog_title.setText(status);
        dialog_desc.setText(message);
        dialog.show();

        // The transparent window background lets the layout's own shape show through, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lic_policy_details);
        logTag=LicPolicyDetailsActivity.class.getName();
        Intent intent = getIntent();
        JSONObject detailsJSON = null;
        String details=intent.getStringExtra("policyDetails");
        mobile=intent.getStringExtra("mobile");
        mode=intent.getStringExtra("mode");
        canNumber=intent.getStringExtra("canumber");
        try {
            // A JSONException is only printed, so a missing or malformed extra leaves detailsJSON
            // null.
            detailsJSON=new JSONObject(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        if (detailsJSON != null) {
            // The JSON is parsed, turned back into text, and then mapped by Gson onto the
            // BillFetchResponse field names.
            policy = gson.fromJson(detailsJSON.toString(), BillFetchResponse.class);
        }

        TextView policyName=(TextView)findViewById(R.id.policyName);
        TextView policyAmount=(TextView)findViewById(R.id.policyAmount);
        TextView policyDueDate=(TextView)findViewById(R.id.policyDueDate);
        TextView policyNumber=(TextView)findViewById(R.id.policyNumber);
        TextView policyDueForm=(TextView)findViewById(R.id.policyDueForm);
        TextView policyDueTo=(TextView)findViewById(R.id.policyDueTo);
        TextView policyMaxAmount=(TextView)findViewById(R.id.policyMaxAmount);
        TextView policyNetAmount=(TextView)findViewById(R.id.policyNetAmount);

        LinearLayout licPolicyLayout=(LinearLayout)findViewById(R.id.licPolicyLayout);
        ProgressBar progressBar=(ProgressBar)findViewById(R.id.pbProgress);

        // Descends response → actionData → billFetch; the three fields keep these levels so that
        // later code can reach them without walking the tree again.
        policyResponse=policy.responseData;
        policyDetail=policyResponse.actionData;
        premiumDetail=policyDetail.billFetch;
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");

        // Each value maps null to an empty string so the view shows nothing instead of "null".
        // Amounts get a rupee prefix, so an amount of "1520" shows as "₹ 1520".
        String updateAmount= "" + (policyDetail.amount == null ? "" : "₹ "+policyDetail.amount);
        String billDate = "" + (policyDetail.dueDate == null ? "" : policyDetail.dueDate);
        String cellNumber = "" + (premiumDetail.cellNumber == null ? "" : premiumDetail.cellNumber);
        String dueFrom = "" + (premiumDetail.dueFrom == null ?  "" : premiumDetail.dueFrom);
        String dueTo = "" + (premiumDetail.dueTo == null ? "" : premiumDetail.dueTo);
        String maxBillAmt = "" + premiumDetail.maxBillAmount == null ? "" : "₹ "+premiumDetail.maxBillAmount;
        String netBillAmt = "" + (premiumDetail.billNetAmount != null ? "₹ "+premiumDetail.billNetAmount : "");

        policyName.setText(""+(policyDetail.name == null ? "" : policyDetail.name));
        policyAmount.setText(updateAmount);
        policyDueDate.setText(billDate);
        policyNumber.setText(cellNumber);
        policyDueForm.setText(dueFrom);
        policyDueTo.setText(dueTo);
        policyMaxAmount.setText(maxBillAmt);
        policyNetAmount.setText(netBillAmt);
        payButton = findViewById(R.id.btnLicPay);

        Button cancelBtn = findViewById(R.id.btnLicCancel);


        cancelBtn.setOnClickListener(new LicCloseListener(this));


        payButton.setOnClickListener(new LicPayClickListener(this));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LicPolicyDetailsBackClickListener(this));

        // This request asks for high-accuracy fixes at most every 100 ms, and only after at least
        // 1 m of movement. Results go to LicLocationCallback, not to this activity's
        // onLocationChanged.
        locationClient=new FusedLocationProviderClient(this);
        locationRequest=new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(100);
        locationRequest.setFastestInterval(100);
        locationRequest.setSmallestDisplacement(1.0f);
        locationCallback=new LicLocationCallback(this);
        // Either fine or coarse permission is enough. Without both, no updates are requested and
        // no permission prompt is shown here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // A null Looper delivers callbacks on the calling thread, which is the main thread
            // here.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
        //Track GPS is enabled or not
        final LocationManager manager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnabled) {
            // The null check keeps a second client and settings check from being created while one
            // already exists on this instance.
            if(this.googleApiClient == null) {
                // Builds a client for the location services API, with this activity as both
                // connection listeners.
                this.googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                this.googleApiClient.connect();

                // This local request shadows the field and only describes the settings to verify,
                // at a 30 s interval and 5 s fastest. The 100 ms field request registered above is
                // unchanged.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(30 * 1000);
                locationRequest.setFastestInterval(5 * 1000);
                // setAlwaysShow(true) has the resolution dialog offer only enabling location, with
                // no option to skip it permanently.
                LocationSettingsRequest locationRequests = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .setAlwaysShow(true)
                        .build();

                // The result is delivered to the callback, which asks the user to turn location on
                // when the settings can be resolved.
                LicResolutionCallback resolutionCallback = new LicResolutionCallback(this);
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationRequests)
                        .setResultCallback(resolutionCallback);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
    @Override
    public void onLocationChanged(Location location) {
        if(location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
            Log.e(logTag, "onLocationChanged: "+location.getLatitude());
        }
    }

    /**
     * The three provider callbacks only forward to the LocationListener default methods.
     */
    @Override
    public void onProviderDisabled(String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback before super.onDestroy stops fused updates once the activity is
        // gone. The null checks cover a destroy that happens before onCreate assigned these
        // fields.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
