/*
 * Shows a two-column grid of nine fingerprint scanner types and lets the user confirm one with the
 * proceed button. onAttach caches the context and activity. onViewCreated copies the transaction
 * details from the fragment arguments into public fields, builds the scanner list, and preselects
 * the entry whose id was last saved under "scanner_aeps". ScannerTypeClickListener, wrapped in
 * DebouncedClickListener, later reads those fields and the adapter selection to launch
 * FingerPrintScreen. The other lifecycle overrides only call super.
 */
package app.aeps.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.lorvitor.app.aeps.R;

import app.adapter.CardListAdapter;
import app.aeps.model.ScannerType;
import app.ui.UiHelpers;
import app.aeps.util.ActivityNavigator;
import app.transaction.DebouncedClickListener;

import java.util.ArrayList;

public class ScannerTypeFragment extends BaseFragment {
    public static final String TAG = ScannerTypeFragment.class.getSimpleName();
    public Context context;
    public Activity activity;
    public Button proceedButton;
    public RecyclerView scannerTypeList;
    public CardListAdapter adapter;
    public ActivityNavigator prefs;
    public String token;
    public String transactionType;
    public ArrayList<ScannerType> scannerTypes = new ArrayList<>();
    /**
     * The default of 2 is the Secugen id. onViewCreated replaces it with the saved preference,
     * whose own default is also "2".
     */
    public Integer selectedScannerId = 2;
    public String imeiNo;

    public String aadhaarNumber,mobile,bankId,bankName,latitude,longitude,amount,remark,xDataCred,iris,channelId;

    /**
     * These start as empty strings, but onViewCreated overwrites them with getString results,
     * which are null when the argument key is absent.
     */
    public String businessName = "";

    public String businessAddress = "";

    public String fType = "";

    public String isXml = "";

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        context = mContext;
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scanner_type, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; otherwise this first read throws NullPointerException.
        aadhaarNumber = getArguments().getString("aadhar_number");
        mobile = getArguments().getString("mobile");
        bankId = getArguments().getString("bank_id");
        bankName = getArguments().getString("bank_name");
        Log.e(TAG, "onViewCreated: bankId " + bankId);
        transactionType = getArguments().getString("transaction_type");
        imeiNo = getArguments().getString("IMEINo");
        latitude = getArguments().getString("latitude");
        longitude = getArguments().getString("longitude");
        amount = getArguments().getString("amount");
        remark = getArguments().getString("Remark");
        token = getArguments().getString("Token");
        xDataCred = getArguments().getString("x-data-enc-cred");
        isXml = getArguments().getString("IsXml");
        businessName = getArguments().getString("businessName_If_Empty");
        businessAddress = getArguments().getString("businessAddress_If_Empty");
        fType = getArguments().getString("strFType");

        System.out.println("scanner_strFType:" +fType);
        System.out.println("tranType:" +transactionType);
        System.out.println("Scanner_strBusinessNameIfPrefEmpty:" +businessName);
        System.out.println("Scanner_strBusinessAddressIfPrefEmpty:" +businessAddress);

        iris = getArguments().getString("iris");
        channelId = getArguments().getString("channel_id");

        prefs = new ActivityNavigator(context);

        ImageView imgLogoMain = view.findViewById(R.id.imgLogoMain);
        proceedButton = view.findViewById(R.id.btnProceedScan);

        proceedButton.setOnClickListener(new DebouncedClickListener(new ScannerTypeClickListener(this)));

        // The stored value is a scanner id string such as "4". parseInt throws
        // NumberFormatException if something non-numeric was saved under scanner_aeps.
        selectedScannerId = Integer.parseInt(ActivityNavigator.preferences.getString("scanner_aeps", "2"));
        Log.e(TAG, "ScannerAEPS : " + selectedScannerId);

        scannerTypeList = view.findViewById(R.id.rvScannerType);
        scannerTypeList.setLayoutManager(new GridLayoutManager(context, 2));
        UiHelpers.setDefaultItemAnimator(scannerTypeList);
        scannerTypeList.setHasFixedSize(true);
        // A cache of 20 is larger than the nine entries, so every card's view can be kept without
        // rebinding.
        scannerTypeList.setItemViewCacheSize(20);

        ScannerType secugenScanner = new ScannerType("2", context.getResources().getString(R.string.Secugen_Scanner), "com.secugen.rdservice");
        // The Cogent entry lists com.precision.pb510.rdservice, the same package the click
        // listener checks as the second requirement for the Precision entry.
        ScannerType cogentScanner = new ScannerType("3", context.getResources().getString(R.string.Cogent_Scanner), "com.precision.pb510.rdservice");
        ScannerType mantraScanner = new ScannerType("4", context.getResources().getString(R.string.Mantra_Scanner), "com.mantra.rdservice");
        ScannerType morphoScanner = new ScannerType("5", context.getResources().getString(R.string.Morpho_Scanner), "com.scl.rdservice");
        ScannerType startekScanner = new ScannerType("6", context.getResources().getString(R.string.Startek_Scanner), "com.acpl.registersdk");
        ScannerType evoluteScanner = new ScannerType("7", context.getResources().getString(R.string.Evolute_Scanner), "com.evolute.rdservice");
        ScannerType tatvikScanner = new ScannerType("8", context.getResources().getString(R.string.Tatvik_Scanner), "tmf20.bio.tatvik.com.tmf20client");
        ScannerType nextScanner = new ScannerType("9", context.getResources().getString(R.string.Next_Scanner), "com.nextbiometrics.onetouchrdservice");
        // Only this entry, with id "10" and the Precision_Scanner name, takes the click listener's
        // two-package path.
        ScannerType precisionScanner = new ScannerType("10", context.getResources().getString(R.string.Precision_Scanner), "com.Precision.Component.FP.BiomSDK");

        scannerTypes.clear();
        scannerTypes.add(secugenScanner);
        scannerTypes.add(cogentScanner);
        scannerTypes.add(mantraScanner);
        scannerTypes.add(morphoScanner);
        scannerTypes.add(startekScanner);
        scannerTypes.add(evoluteScanner);
        scannerTypes.add(tatvikScanner);
        scannerTypes.add(nextScanner);
        // The list is cleared before it is filled, so running onViewCreated again on the same
        // instance does not add duplicate rows.
        scannerTypes.add(precisionScanner);

        // Finds the list index of the saved id; for example, a saved "4" matches Mantra at index
        // 2. An id outside 2 to 10 leaves pos at -1, and that value is passed to the adapter as
        // is.
        int pos = -1;
        for (int i = 0; i < scannerTypes.size(); i++) {
            if (Integer.parseInt(scannerTypes.get(i).id) == selectedScannerId) {
                pos = i;
                break;
            }
        }
        adapter = new CardListAdapter(context, scannerTypes, pos);
        scannerTypeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as not
     * installed, returning false. The click listener calls it statically with the fragment's
     * context.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
}
