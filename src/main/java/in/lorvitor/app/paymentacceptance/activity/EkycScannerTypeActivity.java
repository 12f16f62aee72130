/*
 * Lets the user pick a scanner type for eKYC from a two-column grid. onCreate reads the previous
 * choice from the "ekyc_scanner" preference, keeps values from the intent and saves token and
 * random to SessionManager. It then builds a fixed nine-entry list and gives the adapter the index
 * of the saved choice. Proceed and back are handled by listeners given this activity, with the
 * proceed one wrapped in a DebouncedClickListener.
 */
package in.lorvitor.app.paymentacceptance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.pa.adapter.ScannerTypeAdapter;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.payment.listener.ProceedClickListener;
import app.payment.listener.ScannerBackClickListener;
import app.aeps.model.ScannerType;
import app.transaction.DebouncedClickListener;
import app.payment.util.SessionManager;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;

public class EkycScannerTypeActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    public Button proceedButton;
    public RecyclerView scannerList;
    public MaterialToolbar toolbar;

    public ArrayList<ScannerType> scanners = new ArrayList<>();
    public ScannerTypeAdapter scannerAdapter;
    public SessionManager sessionManager;

    /**
     * Overwritten in onCreate from the "ekyc_scanner" preference; 2 is the id of the first list
     * entry.
     */
    public Integer scannerType = 2;
    public String aadhaarNumber = "", wadhNumber = "", channelId = "", fType = "";

    /**
     * Returns true when PackageManager can find the named package. Returns false when it throws
     * NameNotFoundException because that package is not installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_scanner_type_aeps);
        context = EkycScannerTypeActivity.this;
        activity = EkycScannerTypeActivity.this;
        sessionManager = new SessionManager(this);

        ImageView logoView = findViewById(R.id.imgLogoMain);
        proceedButton = findViewById(R.id.btnProceedScan);
        toolbar = findViewById(R.id.toolbarAeps);
        MaterialTextView titleView = findViewById(R.id.tvAeps);
        toolbar.setTitle(context.getResources().getString(R.string.Select_Scanner));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ScannerBackClickListener(this));
        // Clicks reach ProceedClickListener only through the DebouncedClickListener wrapper.
        proceedButton.setOnClickListener(new DebouncedClickListener(new ProceedClickListener(this)));

        // A missing preference gives "2". The string is parsed to an int so it can be compared
        // with the ids parsed in the loop below.
        scannerType = Integer.parseInt(sessionManager.sharedPreferences.getString("ekyc_scanner", "2"));
        Log.e("EkycScanerTypeActivity1", "ScannerEKYC : " + scannerType);

        Intent intent = getIntent();

        // Any exception while reading extras or saving the session is printed and swallowed, so
        // the list is still built. aadhaarNumber keeps "" when "_aadhar" is absent, but
        // wadhNumber, channelId and fType become null when their extras are missing.
        try {
            if (intent.hasExtra("_aadhar")) {
                aadhaarNumber = intent.getStringExtra("_aadhar");
            }

            wadhNumber = intent.getStringExtra("strWadh");
            channelId = intent.getStringExtra("stringChannelId");

            fType = intent.getStringExtra("FType");
            String token = intent.getStringExtra("token");
            String random = intent.getStringExtra("random");
            // This local SessionManager shadows the field of the same name; both are built from
            // this activity.
            SessionManager sessionManager = new SessionManager(this);
            sessionManager.saveToken(token);
            sessionManager.saveRandom(random);
        } catch (Exception e) {
            e.printStackTrace();
        }

        scannerList = findViewById(R.id.rvScannerType);
        // With two columns, the nine entries fill four full rows and one half row.
        scannerList.setLayoutManager(new GridLayoutManager(context, 2));
        UiHelpers.setDefaultItemAnimator(scannerList);
        scannerList.setHasFixedSize(true);
        // A cache size of 20 exceeds the nine items, so every item view can stay cached once
        // bound.
        scannerList.setItemViewCacheSize(20);

        // Each entry holds a string id, a label from resources and a package name. Ids run "2" to
        // "10" in list order, so an entry's list index is its id minus 2.
        ScannerType secugen = new ScannerType("2", context.getResources().getString(R.string.Secugen_Scanner), "com.secugen.rdservice");
        ScannerType cogent = new ScannerType("3", context.getResources().getString(R.string.Cogent_Scanner), "com.precision.pb510.rdservice");
        ScannerType mantra = new ScannerType("4", context.getResources().getString(R.string.Mantra_Scanner), "com.mantra.rdservice");
        ScannerType morpho = new ScannerType("5", context.getResources().getString(R.string.Morpho_Scanner), "com.scl.rdservice");
        ScannerType startek = new ScannerType("6", context.getResources().getString(R.string.Startek_Scanner), "com.acpl.registersdk");
        ScannerType evolute = new ScannerType("7", context.getResources().getString(R.string.Evolute_Scanner), "com.evolute.rdservice");
        ScannerType tatvik = new ScannerType("8", context.getResources().getString(R.string.Tatvik_Scanner), "tmf20.bio.tatvik.com.tmf20client");
        ScannerType next = new ScannerType("9", context.getResources().getString(R.string.Next_Scanner), "com.nextbiometrics.onetouchrdservice");
        ScannerType precision = new ScannerType("10", context.getResources().getString(R.string.Precision_Scanner), "com.Precision.Component.FP.BiomSDK");

        scanners.add(secugen);
        scanners.add(cogent);
        scanners.add(mantra);
        scanners.add(morpho);
        scanners.add(startek);
        scanners.add(evolute);
        scanners.add(tatvik);
        scanners.add(next);
        scanners.add(precision);
        // Index of the saved scanner in the list, -1 if it is not listed
        int scanner = 0;
        for (int i = 0; i < scanners.size(); i++) {
            // With a saved "5", index 3 matches and the loop stops. With "11", no id matches and
            // the last pass leaves -1, which the adapter then receives as the selection.
            if (Integer.parseInt(scanners.get(i).id) == scannerType) {
                scanner = i;
                break;
            } else {
                scanner = -1;
            }
        }
        // The adapter gets the list itself and the selected index; notifyDataSetChanged right
        // after setAdapter only requests a full bind again.
        scannerAdapter = new ScannerTypeAdapter(context, scanners, scanner);
        scannerList.setAdapter(scannerAdapter);
        scannerAdapter.notifyDataSetChanged();
    }

    @Override public void onPostResume() {
        super.onPostResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
