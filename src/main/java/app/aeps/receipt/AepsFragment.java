package app.aeps.receipt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.aeps.cache.AepsCache;
import app.aeps.model.AepsChannelKyc;
import app.aeps.model.BankItem;
import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.BankListActivity;

/**
 * AEPS home form: Aadhaar number, customer mobile, bank, amount and remark for a cash withdrawal,
 * balance enquiry or mini statement. Proceed checks the AEPS channel's eKYC status
 * (ChannelStatusHandler), which either opens the scanner choice (ScannerTypeFragment) or starts
 * the channel eKYC. The session values come from the hosting AepsActivity's intent.
 */
public class AepsFragment extends BaseFragment {

    public static final String TAG = AepsFragment.class.getSimpleName();
    /** The AEPS channel id in the agent's channel list. */
    public static final String AEPS_CHANNEL_ID = "2";
    /** Request code of the bank picker (BankListActivity). */
    public static final int BANK_REQUEST = 101;

    public static String selectedBankId;
    public static String selectedBankName;
    public static ThemeSettings.ThemeStyle themeStyle = ThemeSettings.ThemeStyle.DEFAULT;

    public Context context;
    public ArrayList<BankItem> bankList = new ArrayList<>();
    public ArrayList<AepsChannelKyc> statusList = new ArrayList<>();
    public ArrayList<Channel> channelList = new ArrayList<>();
    public TextInputEditText aadhaarField, mobileField, amountField, remarkField;
    public CheckBox zeroAmountCheckBox;
    public TextView bankField;
    public Button proceedButton;
    public RadioGroup typeGroup;
    public String transactionType = "Withdrawal";
    public String imeiNo, latitude, longitude, iris = "0", businessName, businessAddress, xDataCred, token;
    public AepsCache responseLogger;
    /** The hosting activity, which shows the next screen of the flow on the tab's stack. */
    public BankListener.SelectionListener navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        navigator = (BankListener.SelectionListener) context;
        responseLogger = new AepsCache(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeps_home, container, false);
        Bundle extras = getActivity() != null && getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        if (extras != null) {
            token = extras.getString("Token");
            xDataCred = extras.getString("x-data-enc-cred");
            imeiNo = extras.getString("IMEINo");
            latitude = extras.getString("latitude");
            longitude = extras.getString("longitude");
            businessName = extras.getString("Business_name");
            businessAddress = extras.getString("Business_Address");
        }
        channelList = loadChannelList();

        aadhaarField = view.findViewById(R.id.etAepsAadhaar);
        mobileField = view.findViewById(R.id.etAepsMobile);
        amountField = view.findViewById(R.id.etAepsAmount);
        remarkField = view.findViewById(R.id.etAepsRemark);
        zeroAmountCheckBox = view.findViewById(R.id.cbAepsZeroAmount);
        bankField = view.findViewById(R.id.tvAepsBank);
        typeGroup = view.findViewById(R.id.rgAepsType);
        proceedButton = view.findViewById(R.id.btnAepsProceed);

        BankSelector.bankField = bankField;
        if (BankSelector.selectedBankName != null) {
            bankField.setText(BankSelector.selectedBankName);
        }
        bankField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reaches AepsActivity.onActivityResult, which stores it in BankSelector.
                requireActivity().startActivityForResult(new Intent(context, BankListActivity.class), BANK_REQUEST);
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbAepsEnquiry) {
                    transactionType = "Enquiry";
                } else if (checkedId == R.id.rbAepsStatement) {
                    transactionType = "Statement";
                } else {
                    transactionType = "Withdrawal";
                }
                amountField.setEnabled("Withdrawal".equals(transactionType));
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed(getView());
            }
        });
        return view;
    }

    /** The agent's channels as VerifyPinScreen stored them. */
    public ArrayList<Channel> loadChannelList() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString("Channel", null);
        ArrayList<Channel> channels = json == null ? null : new Gson().<ArrayList<Channel>>fromJson(json, new ItemListTypeToken(this).getType());
        return channels != null ? channels : new ArrayList<Channel>();
    }

    /** Checks the form, then asks for the AEPS channel's eKYC status; the form's view is cleared after an enquiry. */
    public void proceed(View rootView) {
        String aadhaar = aadhaarField.getText().toString().trim().replace("-", "");
        String mobile = mobileField.getText().toString().trim();
        if (aadhaar.length() != 12) {
            aadhaarField.setError(context.getString(R.string.Aadhaar_should_contain_12_digit));
            aadhaarField.requestFocus();
            return;
        }
        if (mobile.length() != 10) {
            mobileField.setError(context.getString(R.string.Mobile_Number_should_contain_10_digit));
            mobileField.requestFocus();
            return;
        }
        selectedBankId = BankSelector.selectedBankId;
        selectedBankName = BankSelector.selectedBankName;
        if (TextUtils.isEmpty(selectedBankId)) {
            Toast.makeText(context, context.getString(R.string.Please_select_bank), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("Withdrawal".equals(transactionType) && !zeroAmountCheckBox.isChecked()
                && TextUtils.isEmpty(amountField.getText().toString().trim())) {
            amountField.setError(context.getString(R.string.Please_enter_amount));
            amountField.requestFocus();
            return;
        }
        String isXml = "";
        String fType = "";
        for (Channel channel : channelList) {
            if (AEPS_CHANNEL_ID.equalsIgnoreCase(channel.channelId)) {
                isXml = channel.isXml;
                fType = channel.fType;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.Please_check_your_internet_settings), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("x-data-enc-cred", xDataCred);
        new PrefsManager(context);
        ApiClient.request(context, ApiConfig.CHANNEL_STATUS_URL + PrefsManager.prefs.getString("KEY_USERNAME", ""), 0, "", new HashMap<String, String>(), headers,
                new ChannelStatusHandler(this, transactionType, AEPS_CHANNEL_ID, isXml, fType, rootView));
    }
}
