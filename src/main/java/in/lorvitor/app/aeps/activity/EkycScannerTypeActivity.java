/*
 * Lets the user pick the fingerprint scanner type for eKYC from a two-column grid of cards.
 * onCreate loads the remembered scanner id from the "ekyc_scanner" preference and reads the
 * Aadhaar, wadh, channel and type extras. It saves the passed token and random through
 * ActivityNavigator. It then builds a fixed list of nine ScannerType entries and gives
 * CardListAdapter the position of the remembered one. The proceed button goes through a
 * DebouncedClickListener wrapped around ScannerTypeClickListener, and the toolbar's back arrow
 * goes to FinishClickListener.
 */
package in.lorvitor.app.aeps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.aeps.activity.listener.FinishClickListener;
import app.aeps.activity.listener.ScannerTypeClickListener;
import app.adapter.CardListAdapter;
import app.aeps.model.ScannerType;
import app.aeps.util.ActivityNavigator;
import app.transaction.DebouncedClickListener;

import in.lorvitor.app.aeps.R;

import java.util.ArrayList;

public class EkycScannerTypeActivity extends AppCompatActivity {
    public Context context;
    public ArrayList<ScannerType> scannerTypes = new ArrayList<>();
    public CardListAdapter scannerAdapter;
    public Button btnProceed;
    public Activity activity;
    public ActivityNavigator preferenceHelper;

    public MaterialToolbar materialToolbar;
    public RecyclerView recycleView;
    /**
     * Numeric id of the remembered scanner, replaced in onCreate by the "ekyc_scanner" preference,
     * with "2" when that preference is unset.
     */
    public Integer selectedScanner = 2;
    public String aadhaar = "", strWadh = "", channelId = "", fType = "";

    /**
     * Returns true when the package manager can look up the named package and false when the
     * lookup throws NameNotFoundException. The flags argument does not change that answer.
     */
    public static boolean isPackageInstalled(Context ctx, String packagename) {
        PackageManager pm = ctx.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_scanner_type_aeps);

        context = EkycScannerTypeActivity.this;
        activity = EkycScannerTypeActivity.this;
        preferenceHelper = new ActivityNavigator(activity);

        ImageView imgLogo = findViewById(R.id.imgLogoMain);
        btnProceed = findViewById(R.id.btnProceedScan);
        materialToolbar = findViewById(R.id.toolbarAeps);
        MaterialTextView tvAepsTitle = findViewById(R.id.tvAeps);
        materialToolbar.setTitle(context.getResources().getString(R.string.Select_Scanner));
        setSupportActionBar(materialToolbar);
        materialToolbar.setNavigationOnClickListener(new FinishClickListener(this));

        btnProceed.setOnClickListener(new DebouncedClickListener(new ScannerTypeClickListener(this)));

        // parseInt runs outside the try below, so a non-numeric stored value throws from onCreate.
        selectedScanner = Integer.parseInt(ActivityNavigator.prefs.getString("ekyc_scanner", "2"));
        Log.e("EkycScanerTypeActivity1", "ScannerEKYC : " + selectedScanner);
        final Intent i = getIntent();
        try {
            // aadhaar keeps "" when "_aadhar" is absent, while the other extras become null when
            // absent. The catch logs any failure, including one while saving token and random, and
            // lets setup carry on.
            if (i.hasExtra("_aadhar")) {
                aadhaar = i.getStringExtra("_aadhar");
            }

            strWadh = i.getStringExtra("strWadh");
            channelId = i.getStringExtra("stringChannelId");
            fType = i.getStringExtra("FType");
            String token = i.getStringExtra("token");
            String random = i.getStringExtra("random");

            ActivityNavigator act = new ActivityNavigator(EkycScannerTypeActivity.this);
            act.setToken(token);
            act.setRandom(random);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleView = findViewById(R.id.rvScannerType);
        // Two cards per row. The view cache of 20 is larger than the nine entries listed below.
        recycleView.setLayoutManager(new GridLayoutManager(context, 2));
        UiHelpers.setDefaultItemAnimator(recycleView);
        recycleView.setHasFixedSize(true);
        recycleView.setItemViewCacheSize(20);

        // Each entry holds an id string, a label from resources and a package name. The ids run
        // from "2" to "10" and must parse as ints for the lookup below.
        ScannerType scanner_secugenservice = new ScannerType("2", context.getResources().getString(R.string.Secugen_Scanner), "com.secugen.rdservice");
        ScannerType scanner_cogentservice = new ScannerType("3", context.getResources().getString(R.string.Cogent_Scanner), "com.precision.pb510.rdservice");
        ScannerType scanner_mantraservice = new ScannerType("4", context.getResources().getString(R.string.Mantra_Scanner), "com.mantra.rdservice");
        ScannerType scanner_Morphoservice = new ScannerType("5", context.getResources().getString(R.string.Morpho_Scanner), "com.scl.rdservice");
        ScannerType scanner_Startekservice = new ScannerType("6", context.getResources().getString(R.string.Startek_Scanner), "com.acpl.registersdk");
        ScannerType scanner_Evoluteservice = new ScannerType("7", context.getResources().getString(R.string.Evolute_Scanner), "com.evolute.rdservice");
        ScannerType scanner_Tatvikservice = new ScannerType("8", context.getResources().getString(R.string.Tatvik_Scanner), "tmf20.bio.tatvik.com.tmf20client");
        ScannerType scanner_NextBiometricsservice = new ScannerType("9", context.getResources().getString(R.string.Next_Scanner), "com.nextbiometrics.onetouchrdservice");
        ScannerType scanner_Presicionservice = new ScannerType("10", context.getResources().getString(R.string.Precision_Scanner), "com.Precision.Component.FP.BiomSDK");


        // Insertion order is display order, and it decides the position handed to the adapter.
        scannerTypes.add(scanner_secugenservice);
        scannerTypes.add(scanner_cogentservice);
        scannerTypes.add(scanner_mantraservice);
        scannerTypes.add(scanner_Morphoservice);
        scannerTypes.add(scanner_Startekservice);
        scannerTypes.add(scanner_Evoluteservice);
        scannerTypes.add(scanner_Tatvikservice);
        scannerTypes.add(scanner_NextBiometricsservice);
        scannerTypes.add(scanner_Presicionservice);

        // position of the stored scanner in the list, -1 if none matches
        int pos = -1;
        // Example: a stored "4" matches the third entry, so pos is 2. A stored "1" matches
        // nothing, and the adapter gets -1.
        for (int j = 0; j < scannerTypes.size(); j++) {
            int id = Integer.parseInt(scannerTypes.get(j).id);
            if (id == selectedScanner) {
                pos = j;
                break;
            }
        }

        scannerAdapter = new CardListAdapter(context, scannerTypes, pos);
        recycleView.setAdapter(scannerAdapter);
        scannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
