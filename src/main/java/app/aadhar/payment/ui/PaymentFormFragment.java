package app.aadhar.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.aeps.cache.AepsCache;
import app.aeps.model.BankItem;
import app.aeps.util.ActivityNavigator;
import app.aeps.util.AlertUtils;
import app.aadhar.payment.model.FormListener;
import app.network.ApiClient;
import app.network.NetworkUtils;
import in.lorvitor.app.landelix.R;
import in.lorvitor.app.landelix.activity.LandeLixActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Aadhaar Pay form: Aadhaar number (typed or scanned), customer mobile, amount, remark,
 * bank and consent. Proceed checks the fields (ProceedClickListener) and moves on to the
 * scanner choice.
 */
public class PaymentFormFragment extends BaseAepsFragment {
    public static final String TAG = PaymentFormFragment.class.getSimpleName();
    public static final String BANK_LIST_URL = "https://backend.example/api/aeps/get-all-banks";

    public static String selectedBankId;
    public static String selectedBankName;
    public static TextInputEditText bankEdit;

    public TextInputLayout aadhaarLayout, mobileLayout, amountLayout, remarkLayout, bankLayout;
    public TextInputEditText aadhaarEdit, mobileEdit, amountEdit, remarkEdit;
    public MaterialCheckBox consentCheckBox;
    public MaterialButton proceedButton;
    public ArrayList<BankItem> bankList = new ArrayList<>();
    public BankListDialogFragment bankListDialog;
    public AepsCache analytics;
    public Context appContext;
    public Context context;
    public LandeLixActivity navigator;
    public FormListener formListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        if (context instanceof LandeLixActivity) {
            navigator = (LandeLixActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aadhaar_pay_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics = new AepsCache(context);
        formListener = new FormHolder(this);
        aadhaarLayout = view.findViewById(R.id.apEdtLytAadhaar);
        aadhaarEdit = view.findViewById(R.id.apEdtAadhaar);
        mobileLayout = view.findViewById(R.id.apEdtLytMobile);
        mobileEdit = view.findViewById(R.id.apEdtMobile);
        amountLayout = view.findViewById(R.id.apEdtLytAmount);
        amountEdit = view.findViewById(R.id.apEdtAmount);
        remarkLayout = view.findViewById(R.id.apEdtLytRemark);
        remarkEdit = view.findViewById(R.id.apEdtRemark);
        bankLayout = view.findViewById(R.id.apEdtLytBank);
        bankEdit = view.findViewById(R.id.apEdtBank);
        consentCheckBox = view.findViewById(R.id.apConsentCheckBox);
        proceedButton = view.findViewById(R.id.apBtnProceed);

        aadhaarEdit.addTextChangedListener(new AadhaarTextWatcher(this));
        aadhaarEdit.setOnFocusChangeListener(new AadhaarFocusListener(this));
        aadhaarLayout.setEndIconOnClickListener(new ScanButtonClickListener(this));
        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        mobileEdit.setOnFocusChangeListener(new MobileFocusListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
        amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
        remarkEdit.setOnFocusChangeListener(new RemarkFocusListener(this));
        bankEdit.setOnClickListener(new BankListClickListener(this));
        bankLayout.setEndIconOnClickListener(new BankListClickListener(this));
        proceedButton.setOnClickListener(new ProceedClickListener(this, view));
        if (selectedBankName != null) {
            bankEdit.setText(selectedBankName);
        }
        fetchBankList(context);
    }

    /** Loads the bank list into bankList (BankListCallback). */
    public void fetchBankList(Context ctx) {
        ActivityNavigator session = new ActivityNavigator(ctx);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + session.getToken());
        headers.put("x-data-enc-cred", session.getRandom());
        HashMap<String, String> params = new HashMap<>();
        Log.e(TAG, "mURL: " + BANK_LIST_URL);
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            ApiClient.request(ctx, BANK_LIST_URL, 0, "", params, headers, new BankListCallback(this));
        } else {
            AlertUtils.showAlert(ctx, ctx.getResources().getString(R.string.no_internet),
                    ctx.getResources().getString(R.string.Please_check_your_internet_settings), "error");
        }
    }

    /** The scanner screen returns the Aadhaar number read from the QR code with code 911. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 911 && resultCode == 911 && data != null && data.getStringExtra("CODE") != null) {
            aadhaarEdit.setText(data.getStringExtra("CODE").trim());
        }
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null && bankEdit == root.findViewById(R.id.apEdtBank)) {
            bankEdit = null;
        }
        super.onDestroyView();
    }
}
