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

import app.feature.payment.aeps.model.ChannelItem;
import app.transaction.TransactionDialog;
import app.ui.adapter2.ChannelAdapter;

import in.lorvitor.app.dmt.R;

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

    /** Sends the add-beneficiary request once the OTP is verified. */
    public static void processRequest(AddBeneficiaryFragment fragment) {
        Log.e(fragment.tag, "processRequest: bank " + fragment.bankId);
        if (fragment.progressDialog.dialog != null) fragment.progressDialog.dialog.dismiss();
    }
}
