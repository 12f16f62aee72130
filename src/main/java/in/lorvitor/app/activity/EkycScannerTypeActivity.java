package in.lorvitor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiHelpers;

import app.ui.listener.EkycScannerProceedListener;
import app.adapter.CardListAdapter;
import app.aeps.model.ScannerType;
import app.response.ThrottledClickListener;
import app.response.PrefsManager;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * Lets the user pick a fingerprint scanner for eKYC from a two-column grid. The scanner saved
 * under "ekyc_scanner" is preselected.
 */
public class EkycScannerTypeActivity extends AppCompatActivity {

    public RecyclerView scannerList;
    public CardListAdapter scannerAdapter;
    public ArrayList<ScannerType> scanners = new ArrayList<>();
    public Context context;
    public Activity activity;
    public PrefsManager preferences;
    public Integer scannerType = 2;
    public String aadhaarNumber = "";

    public Button proceedButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_scanner_type_aeps);

        context = EkycScannerTypeActivity.this;
        activity = this;
        preferences = new PrefsManager(this);
        ImageView toolbar = findViewById(R.id.imgLogoMain);
        proceedButton = findViewById(R.id.btnProceedScan);
        proceedButton.setOnClickListener(new ThrottledClickListener(new EkycScannerProceedListener(EkycScannerTypeActivity.this)));

        // The preference stores the scanner id as a string. The default "2" matches the first
        // entry in the list below.
        scannerType = Integer.parseInt(PrefsManager.prefs.getString("ekyc_scanner", "2"));
        Log.e("EkycScannerTypeActivity", "ScannerEKYC : " + scannerType);


        Intent iEKYCScanType = getIntent();
        try {
            // The card number is optional. Without the "_aadhar" extra, aadhaarNumber stays empty.
            if (iEKYCScanType.hasExtra("_aadhar")) {
                aadhaarNumber = iEKYCScanType.getStringExtra("_aadhar");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        scannerList = findViewById(R.id.rvScannerType);
        scannerList.setLayoutManager(new GridLayoutManager(context, 2));
        UiHelpers.setDefaultItemAnimator(scannerList);
        scannerList.setHasFixedSize(true);
        scannerList.setItemViewCacheSize(20);

        // Ids run from 2 to 10 and must stay numeric, because they are parsed with
        // Integer.parseInt when matching the saved choice.
        ScannerType oS2 = new ScannerType("2", getResources().getString(R.string.Secugen_Scanner), "com.secugen.rdservice");
        ScannerType oS3 = new ScannerType("3", getResources().getString(R.string.Cogent_Scanner), "com.precision.pb510.rdservice");
        ScannerType oS4 = new ScannerType("4", getResources().getString(R.string.Mantra_Scanner), "com.mantra.rdservice");
        ScannerType oS5 = new ScannerType("5", getResources().getString(R.string.Morpho_Scanner), "com.scl.rdservice");
        ScannerType oS6 = new ScannerType("6", getResources().getString(R.string.Startek_Scanner), "com.acpl.registersdk");
        ScannerType oS7 = new ScannerType("7", getResources().getString(R.string.Evolute_Scanner), "com.evolute.rdservice");
        ScannerType oS8 = new ScannerType("8", getResources().getString(R.string.Tatvik_Scanner), "tmf20.bio.tatvik.com.tmf20client");
        ScannerType oS9 = new ScannerType("9", getResources().getString(R.string.Next_Scanner), "com.nextbiometrics.onetouchrdservice");
        ScannerType oS10 = new ScannerType("10", getResources().getString(R.string.Precision_Scanner), "com.Precision.Component.FP.BiomSDK");

        // Insertion order fixes the adapter positions used for the preselection below.
        scanners.add(oS2);
        scanners.add(oS3);
        scanners.add(oS4);
        scanners.add(oS5);
        scanners.add(oS6);
        scanners.add(oS7);
        scanners.add(oS8);
        scanners.add(oS9);
        scanners.add(oS10);

        int selectedPosition = 0;
        // On a match the loop breaks with that index; for example, a saved "4" gives position 2.
        // If no id matches, every pass sets -1, so the adapter receives -1.
        for (int i = 0; i < scanners.size(); i++) {
            int scanType = Integer.parseInt(scanners.get(i).id);
            if (scanType == scannerType) {
                selectedPosition = i;
                break;
            } else {
                selectedPosition = -1;
            }
        }

        scannerAdapter = new CardListAdapter(context, scanners, selectedPosition);
        scannerList.setAdapter(scannerAdapter);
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
