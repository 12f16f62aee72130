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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import b.d0.s;

import c.h.a.c.d.m.l.o2;
import c.h.a.c.d.m.l.s0;
import c.h.a.c.h.k.q;
import c.h.a.c.h.k.x;
import c.h.a.c.h.k.y;
import c.h.a.c.m.f_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import app.ui.listener.LicCancelClickListener;
import app.ui.listener.LicPayClickListener;
import app.ui.listener.LicLocationCallback;
import app.ui.listener.LicResolutionCallback;
import app.ui.listener.LicCloseListener;
import app.ui.listener.LicPolicyDetailsBackClickListener;
import app.network.response.BillFetchResponse;

import in.lorvitor.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one fetched bill from the "policyDetails" extra, wires the pay, cancel and back actions,
 * starts location updates, and, when the GPS provider is off, builds a location-services client to
 * check location settings.
 */
public class LicPolicyDetailsActivity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public Button payButton;
    public GoogleApiClient googleApiClient = null;
    public MaterialToolbar toolbar;
    public BillFetchResponse policy;
    public BillFetchResponse.BillFetchData policyResponse;
    public BillFetchResponse.BillFetchData.BillFetchDetails policyDetail;
    public BillFetchResponse.BillFetchData.BillFetchDetails.BillDetails premiumDetail;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Stored as text and left at "0.0" until onLocationChanged receives a non-null location, so
     * anyone reading them must accept "0.0" as "no fix yet".
     */
    public String latitude = "0.0", longitude = "0.0";
    public String mobile, canNumber;
    public boolean gpsEnabled = false;

    public LocationCallback locationCallback;
    public String mode;
    public String logTag;

    /**
     * Only btnHome's LicCloseListener can close this dialog, because it is made non-cancelable;
     * back presses and outside taps do nothing.
     */
    public static void showStatusDialog(LicPolicyDetailsActivity activity,String status, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.transaction_status_dialog);
        Button btnHome = (Button) dialog.findViewById(R.id.btnHome);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.tvDialogTitle);
        TextView dialog_desc= (TextView) dialog.findViewById(R.id.tvDialogDesc);

        btnHome.setOnClickListener(new LicCloseListener(activity));
        dialog_title.setText(status);
        dialog_desc.setText(message);
        dialog.show();

        // A transparent window background stops the default dialog frame from drawing behind the
        // layout.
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
        // The "policyDetails" extra must be valid JSON containing
        // responseData.actionData.billFetch; the lines below read that chain with no null checks.
        try {
            detailsJSON=new JSONObject(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        if (detailsJSON != null) {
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

        policyResponse=policy.responseData;
        policyDetail=policyResponse.actionData;
        premiumDetail=policyDetail.billFetch;
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");

        // Prefixing "" turns a missing field into a blank label instead of the text "null"; for
        // example, amount "1500" shows as "₹ 1500".
        String updateAmount= "" + (policyDetail.amount == null ? "" : "₹ "+policyDetail.amount);
        String billDate = "" + (policyDetail.dueDate == null ? "" : policyDetail.dueDate);
        String cellNumber = "" + (premiumDetail.cellNumber == null ? "" : premiumDetail.cellNumber);
        String dueFrom = "" + (premiumDetail.dueFrom == null ?  "" : premiumDetail.dueFrom);
        String dueTo = "" + (premiumDetail.dueTo == null ? "" : premiumDetail.dueTo);
        String maxBillAmt = "" + premiumDetail.maxBillAmount == null ? "" : "₹ "+premiumDetail.maxBillAmount;
        String netBillAmt = "" + premiumDetail.billNetAmount != null ? "₹ "+premiumDetail.billNetAmount : "";

        policyName.setText(""+(policyDetail.name == null ? "" : policyDetail.name));
        policyAmount.setText(updateAmount);
        policyDueDate.setText(billDate);
        policyNumber.setText(cellNumber);
        policyDueForm.setText(dueFrom);
        policyDueTo.setText(dueTo);
        policyMaxAmount.setText(maxBillAmt);
        policyNetAmount.setText(netBillAmt);
        payButton = (Button) findViewById(R.id.btnLicPay);

        Button cancelBtn = (Button) findViewById(R.id.btnLicCancel);


        cancelBtn.setOnClickListener(new LicCancelClickListener(this));


        payButton.setOnClickListener(new LicPayClickListener(this));

        toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LicPolicyDetailsBackClickListener(this));

        Api.ClientKey<q> gred = LocationServices.a;

        locationClient=new FusedLocationProviderClient(this);
        locationRequest=new LocationRequest();
        locationRequest.k0(100);
        locationRequest.j0(100);
        locationRequest.i0(100);
        locationRequest.i=1.0f;
        locationCallback=new LicLocationCallback(this);
        // Updates start only if one of the two location permissions is already granted. Nothing
        // here asks for it, so without it latitude and longitude stay "0.0". The null looper
        // delivers callbacks on the calling thread, which is the main thread here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
        //Track GPS is enabled or not
        final LocationManager manager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Read once in onCreate; the provider callbacks below only call the interface defaults, so
        // gpsEnabled never changes later.
        gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The settings check runs only when the GPS provider is off, and at most once per activity
        // instance.
        if (!gpsEnabled) {
            if(this.googleApiClient == null) {
                // Builds a client for the location services API
                Set unimplicitScopes = new HashSet<>();
                Set scopes = new HashSet<>();
                ArrayMap apis = new ArrayMap<>();
                ArrayMap clientApis = new ArrayMap<>();
                Object api = GoogleApiAvailability.c_4;
                GoogleApiAvailability availability = GoogleApiAvailability.d;
                Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> asd=f_2.c;
                ArrayList<GoogleApiClient.ConnectionCallbacks> listeners=new ArrayList<GoogleApiClient.ConnectionCallbacks>();
                ArrayList<GoogleApiClient.OnConnectionFailedListener> lisnerss=new ArrayList<GoogleApiClient.OnConnectionFailedListener>();
                Looper looper=getMainLooper();
                String packageName = getPackageName();
                String className = getClass().getName();
                Api servicesApi = LocationServices.c_4;
                s.D(servicesApi, "Api must not be null");
                clientApis.put(servicesApi, null);
                Api.BaseClientBuilder baseBuilder = servicesApi.a;
                s.D(baseBuilder, "Base client builder must not be null");
                List impliedScopes = baseBuilder.a(null);
                // Both scope sets receive the same elements and nothing else is added to either,
                // so the equality check after the loop passes.
                scopes.addAll(impliedScopes);
                unimplicitScopes.addAll(impliedScopes);
                s.D(this, "Listener must not be null");
                listeners.add(this);
                s.D(this, "Listener must not be null");
                lisnerss.add(this);
                // clientApis always holds the location API here, so this check cannot fail.
                s.u(!clientApis.isEmpty(), "must call addApi() to add at least one API");
                SignInOptions defaultSignInOptions = SignInOptions.b_4;
                Api<SignInOptions> signInApi = f_2.e;
                // clientApis holds only the location API, so the default sign-in options are used
                // unless that API is the sign-in API itself.
                SignInOptions signInOptions = clientApis.containsKey(signInApi) ? (SignInOptions) clientApis.get(signInApi) : defaultSignInOptions;
                ClientSettings clientSettings = new ClientSettings(null, unimplicitScopes, apis, 0, null, packageName, className, signInOptions);
                Map optionalApis = clientSettings.d;
                ArrayMap optionalFlags = new ArrayMap<>();
                ArrayMap clients = new ArrayMap<>();
                ArrayList<o2> clientCallbacks = new ArrayList<>();
                Iterator iterator = clientApis.keySet().iterator();
                // The API whose client requires sign-in; only one such API is allowed
                Api signInClientApi = null;
                // Builds one client per API and records whether it is optional. A second client of
                // the kind that sets signInClientApi throws and names both APIs.
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    boolean optional = false;
                    if (!hasNext) {
                        break;
                    }
                    Api currentApi = (Api) iterator.next();
                    Object options = clientApis.get(currentApi);
                    if (optionalApis.get(currentApi) != null) {
                        optional = true;
                    }
                    optionalFlags.put(currentApi, optional);
                    o2 callbacks = new o2(currentApi, optional);
                    clientCallbacks.add(callbacks);
                    Api.AbstractClientBuilder clientBuilder = currentApi.a;
                    Objects.requireNonNull(clientBuilder, "null reference");
                    Api.Client apiClient = clientBuilder.b(this, looper, clientSettings, options, callbacks, callbacks);
                    clients.put(currentApi.b_4, apiClient);
                    if (apiClient.d()) {
                        if (signInClientApi != null) {
                            String currentName = currentApi.c;
                            String previousName = signInClientApi.c;
                            // 21 is the length of " cannot be used with ". For names "A" and "BC"
                            // the capacity is 1 + 21 + 2 = 24; a null name counts as "null", which
                            // is 4 characters.
                            int capacity = String.valueOf(currentName).length() + 21 + String.valueOf(previousName).length();
                            String message = new StringBuilder(capacity).append(currentName).append(" cannot be used with ").append(previousName).toString();
                            throw new IllegalStateException(message);
                        }
                        signInClientApi = currentApi;
                    }
                }
                // With a sign-in client present, any scope beyond the implied ones throws. Here
                // the two sets are always equal.
                if (signInClientApi != null) {
                    boolean equals = unimplicitScopes.equals(scopes);
                    Object[] args = {signInClientApi.c};
                    if (!equals) {
                        String message = String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                                args);
                        throw new IllegalStateException(message);
                    }
                }
                int signInMode = s0.k(clients.values(), true);
                ReentrantLock lock = new ReentrantLock();
                s0 apiClientImpl = new s0(this, lock, looper, clientSettings, availability, asd, optionalFlags, listeners, lisnerss, clients, -1, signInMode, clientCallbacks);
                Set<GoogleApiClient> allClients = GoogleApiClient.a;
                // The set is static and locked on itself while adding, so every other writer must
                // lock the same object.
                synchronized (allClients) {
                    allClients.add(apiClientImpl);
                }
                this.googleApiClient = apiClientImpl;
                this.googleApiClient.i();

                // This local shadows the locationRequest field. It only feeds the settings check
                // below and does not change the updates already started. The values are 30 * 1000
                // = 30000 and 5 * 1000 = 5000.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.k0(100);
                locationRequest.j0(30 * 1000);
                locationRequest.i0(5 * 1000);
                ArrayList<LocationRequest> requests=new ArrayList<LocationRequest>();
                requests.add(locationRequest);
                LocationSettingsRequest locationRequests = new LocationSettingsRequest(requests,true, false, null);
                x locationApi  =  LocationServices.d;
                GoogleApiClient googleClient=googleApiClient;

                BasePendingResult pendingResult=googleClient.d(new y(googleClient, locationRequests));
                LicResolutionCallback resolutionCallback = new LicResolutionCallback(this);

                // Delivers the result right away when it is ready, otherwise keeps the callback for later
                synchronized (pendingResult.b_4) {
                    s.H(!pendingResult.k, "Result has already been consumed.");
                    s.H(true, "Cannot set callbacks if then() has been called.");
                    boolean canceled;
                    synchronized (pendingResult.b_4) {
                        canceled = pendingResult.l;
                    }
                    // A cancelled result gets no callback at all.
                    if (canceled) {
                        return;
                    }
                    if (pendingResult.e()) {
                        Handler handler = pendingResult.c_4;
                        Result result = pendingResult.g();
                        // The result is posted through the handler instead of being called here,
                        // so the callback runs after this lock is released.
                        handler.sendMessage(handler.obtainMessage(1, new Pair(resolutionCallback, result)));
                    } else {
                        pendingResult.g = resolutionCallback;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Registered as both connection listeners, but connection events are ignored.
     */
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
        // A null location is ignored and the previous coordinates are kept.
        if(location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
            Log.e(logTag, "onLocationChanged: "+location.getLatitude());
        }
    }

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
}
