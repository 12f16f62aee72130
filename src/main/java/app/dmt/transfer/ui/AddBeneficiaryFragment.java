package app.dmt.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import android.widget.Toast;

import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.feature.payment.aeps.model.ChannelItem;
import app.transaction.ApiClient;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.ui.UiHelpers;
import app.transaction.TransactionDialog;
import app.ui.adapter2.ChannelAdapter;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adds a beneficiary: the bank comes from BankListScreen (OpenBankListClickListener), the channel
 * row from ChannelAdapter (ViewStatusCallback); after the OTP (ShowProgressCallback) the request
 * is sent by processRequest.
 */
public class AddBeneficiaryFragment extends Fragment {
    public String tag = AddBeneficiaryFragment.class.getSimpleName();
    public Context context;
    public int bankListRequestCode = 101;
    public ChannelItem channelItem;
    public View channelLayout;
    public RecyclerView channelList;
    public TextInputEditText bankInput;
    public String bankId;
    public TransactionDialog progressDialog = new TransactionDialog();
    public Channel channel;
    public String mobileNo;
    public TextInputEditText accountInput, ifscInput, nameInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_beneficiary, container, false);
        channelLayout = root.findViewById(R.id.llChannelDetails);
        channelList = root.findViewById(R.id.rvChannels);
        bankInput = root.findViewById(R.id.edtBankName);
        bankInput.setOnClickListener(new OpenBankListClickListener(this));
        accountInput = root.findViewById(R.id.edtAccountNumber);
        ifscInput = root.findViewById(R.id.edtIfscCode);
        nameInput = root.findViewById(R.id.edtBeneficiaryName);
        channel = getArguments().getParcelable("Channel");
        mobileNo = getArguments().getString("MobileNo");
        root.findViewById(R.id.btnAddBeneficiarySubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ArrayList<ChannelItem> channels = new ArrayList<>();
        channels.add(new ChannelItem(getString(R.string.impsbutton), R.drawable.ic_blank_circle, 1));
        channels.add(new ChannelItem(getString(R.string.neftbutton), R.drawable.ic_blank_circle, 2));
        channelItem = channels.get(0);
        channelList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        channelList.setAdapter(new ChannelAdapter(context, channels, new ViewStatusCallback(this)));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bankListRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            bankId = data.getStringExtra("bank_id");
            bankInput.setText(data.getStringExtra("bank_name"));
        }
    }

    /** Checks the form, then sends the sender an OTP and opens its sheet; ShowProgressCallback goes on. */
    public void submit() {
        if (bankId == null) {
            bankInput.setError(getString(R.string.Please_select_bank));
        } else if (UiHelpers.isTrimmedEmpty(accountInput)) {
            accountInput.setError(getString(R.string.Please_enter_account_number));
        } else if (!ifscInput.getText().toString().trim().matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) {
            ifscInput.setError(getString(R.string.Please_enter_valid_IFSC));
        } else if (UiHelpers.isTrimmedEmpty(nameInput)) {
            nameInput.setError(getString(R.string.Please_enter_beneficiary_name));
        } else {
            ApiClient.sendWithToken(context, ApiConfig.DMT_SEND_OTP_URL, 1, "{\"mobile\":\"" + mobileNo + "\"}", null);
            VerifyMobileDialog dialog = new VerifyMobileDialog(new ShowProgressCallback(this));
            Bundle bundle = new Bundle();
            bundle.putString("MobileNumber", mobileNo);
            bundle.putParcelable("Channel", channel);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), VerifyMobileDialog.TAG);
        }
    }

    /** Sends the add-beneficiary request once the OTP is verified; back on the sender's page when added. */
    public static void processRequest(final AddBeneficiaryFragment fragment) {
        Log.e(fragment.tag, "processRequest: bank " + fragment.bankId);
        try {
            JSONObject body = new JSONObject().put("mobile", fragment.mobileNo).put("bank_id", fragment.bankId)
                    .put("account_number", fragment.accountInput.getText().toString().trim())
                    .put("ifsc_code", fragment.ifscInput.getText().toString().trim())
                    .put("name", fragment.nameInput.getText().toString().trim())
                    .put("channel_id", fragment.channel == null ? null : fragment.channel.id);
            ApiClient.sendWithToken(fragment.context, ApiConfig.DMT_ADD_BENEFICIARY_URL, 1, body.toString(), new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (!fragment.isAdded()) {
                        return;
                    }
                    if (!ResponseParser.isSuccess(response)) {
                        onError(ResponseParser.getErrorMessage(response));
                        return;
                    }
                    fragment.progressDialog.dialog.dismiss();
                    Toast.makeText(fragment.context, ResponseParser.getMessage(response), Toast.LENGTH_LONG).show();
                    ((DMTDashboard) fragment.getActivity()).fragmentNavigator.popFragment();
                }

                @Override
                public void onError(String error) {
                    if (!fragment.isAdded()) {
                        return;
                    }
                    fragment.progressDialog.dialog.dismiss();
                    AppUtils.showStatusDialog(fragment.context, fragment.getString(R.string.Error), error, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
