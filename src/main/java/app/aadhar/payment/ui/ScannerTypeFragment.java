/*
 * Reads the payment details from its arguments and shows a two-column grid of fingerprint scanner
 * types, preselecting the type stored under scanner_aeps (default "2"). onAttach must run before
 * onViewCreated, because view setup uses the stored context for resources, the layout manager and
 * the adapter. The proceed button's click goes to a ScanProceedClickListener for this fragment,
 * wrapped in DebouncedClickListener. The other lifecycle overrides only call super.
 */
package app.aadhar.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.lorvitor.app.landelix.R;

import app.adapter.CardListAdapter;
import app.aeps.model.ScannerType;
import app.transaction.DebouncedClickListener;
import app.aeps.util.ActivityNavigator;
import app.ui.UiHelpers;

import java.util.ArrayList;

public class ScannerTypeFragment extends BaseAepsFragment {
    /**
     * The simple class name is used as the log tag.
     */
    public static final String TAG = ScannerTypeFragment.class.getSimpleName();
    public String aadharNumber;
    public String mobile;
    public String bankName;
    public String bankId;
    public String amount;
    public String remark;
    public String token;
    public String encCred;
    public ActivityNavigator prefsHelper;
    public Context context;
    public Activity activity;
    /**
     * The default 2 matches the id of the Secugen entry, the first item in the list. onViewCreated
     * overwrites it with the stored preference.
     */
    public Integer scannerTypeId = 2;
    public Button proceedButton;
    public RecyclerView scannerTypeList;
    public CardListAdapter adapter;
    /**
     * Created with the fragment and cleared before each fill, so recreating the view does not
     * duplicate the nine entries.
     */
    public ArrayList<ScannerType> scannerTypes = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for later use in onViewCreated and by the ScanProceedClickListener, which receives
        // this fragment.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String tag = TAG;
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null; ProceedClickListener supplies the bundle. A missing key
        // yields null, which is the case for Token and x-data-enc-cred when arriving from that
        // listener.
        this.aadharNumber = getArguments().getString("aadhar_number");
        this.mobile = getArguments().getString("mobile");
        this.bankId = getArguments().getString("bank_id");
        this.bankName = getArguments().getString("bank_name");
        Log.e(tag, "onViewCreated: bankName " + this.bankName);
        this.amount = getArguments().getString("amount");
        this.remark = getArguments().getString("Remark");
        this.token = getArguments().getString("Token");
        this.encCred = getArguments().getString("x-data-enc-cred");
        this.prefsHelper = new ActivityNavigator(this.context);
        ImageView imageView = view.findViewById(R.id.imgLogoMain);
        Button button = view.findViewById(R.id.btnProceedScan);
        this.proceedButton = button;
        button.setOnClickListener(new DebouncedClickListener(new ScanProceedClickListener(this)));
        // The stored value is a string parsed to an int. When nothing is stored, it falls back to
        // "2", the Secugen entry.
        this.scannerTypeId = Integer.valueOf(Integer.parseInt(ActivityNavigator.preferences.getString("scanner_aeps", "2")));
        Log.e(tag, "ScannerAEPS : " + this.scannerTypeId);
        this.scannerTypeList = view.findViewById(R.id.rvScannerType);
        // Two columns, so the nine entries take five rows.
        this.scannerTypeList.setLayoutManager(new GridLayoutManager(this.context, 2));
        UiHelpers.setDefaultItemAnimator(this.scannerTypeList);
        this.scannerTypeList.setHasFixedSize(true);
        // A cache of 20 is larger than the nine items, so every item view can be kept.
        this.scannerTypeList.setItemViewCacheSize(20);
        String secugenScannerName = this.context.getResources().getString(R.string.Secugen_Scanner);
        // Each entry pairs a string id (from "2" to "10"), a display name from resources and a
        // package name. The id is what gets compared with the stored scanner type.
        ScannerType secugenScanner = new ScannerType("2", secugenScannerName, "com.secugen.rdservice");
        String cogentScannerName = this.context.getResources().getString(R.string.Cogent_Scanner);
        ScannerType cogentScanner = new ScannerType("3", cogentScannerName, "com.precision.pb510.rdservice");
        String mantraScannerName = this.context.getResources().getString(R.string.Mantra_Scanner);
        ScannerType mantraScanner = new ScannerType("4", mantraScannerName, "com.mantra.rdservice");
        String morphoScannerName = this.context.getResources().getString(R.string.Morpho_Scanner);
        ScannerType morphoScanner = new ScannerType("5", morphoScannerName, "com.scl.rdservice");
        String startekScannerName = this.context.getResources().getString(R.string.Startek_Scanner);
        ScannerType startekScanner = new ScannerType("6", startekScannerName, "com.acpl.registersdk");
        String evoluteScannerName = this.context.getResources().getString(R.string.Evolute_Scanner);
        ScannerType evoluteScanner = new ScannerType("7", evoluteScannerName, "com.evolute.rdservice");
        String tatvikScannerName = this.context.getResources().getString(R.string.Tatvik_Scanner);
        ScannerType tatvikScanner = new ScannerType("8", tatvikScannerName, "tmf20.bio.tatvik.com.tmf20client");
        String nextScannerName = this.context.getResources().getString(R.string.Next_Scanner);
        ScannerType nextScanner = new ScannerType("9", nextScannerName, "com.nextbiometrics.onetouchrdservice");
        String precisionScannerName = this.context.getResources().getString(R.string.Precision_Scanner);
        ScannerType precisionScanner = new ScannerType("10", precisionScannerName, "com.Precision.Component.FP.BiomSDK");
        this.scannerTypes.clear();
        this.scannerTypes.add(secugenScanner);
        this.scannerTypes.add(cogentScanner);
        this.scannerTypes.add(mantraScanner);
        this.scannerTypes.add(morphoScanner);
        this.scannerTypes.add(startekScanner);
        this.scannerTypes.add(evoluteScanner);
        this.scannerTypes.add(tatvikScanner);
        this.scannerTypes.add(nextScanner);
        this.scannerTypes.add(precisionScanner);
        Context listContext = this.context;
        ArrayList<ScannerType> typeList = this.scannerTypes;
        Integer selectedId = this.scannerTypeId;
        // Position of the stored scanner type in the list, or -1 if none matches
        int selectedPosition = -1;
        int position = 0;
        while (true) {
            // Ids are parsed and compared with the stored value. For example, a stored "5" matches
            // Morpho at position 3, while a stored "11" matches nothing and leaves -1.
            if (position >= this.scannerTypes.size()) {
                break;
            } else if (Integer.parseInt(this.scannerTypes.get(position).id) == selectedId.intValue()) {
                selectedPosition = position;
                break;
            } else {
                position++;
            }
        }
        // The adapter receives the list and the preselected position, which is -1 when the stored
        // id matches no entry.
        CardListAdapter scannerTypeAdapter = new CardListAdapter(listContext, typeList, selectedPosition);
        this.adapter = scannerTypeAdapter;
        this.scannerTypeList.setAdapter(scannerTypeAdapter);
        this.adapter.notifyDataSetChanged();
    }
}
