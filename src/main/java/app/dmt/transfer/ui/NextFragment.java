package app.dmt.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.dmt.transfer.ui.model.Beneficiary;
import app.money.transfer.dmt.model.Sender;
import app.money.transfer.dmt.ui.ChannelSelector;
import app.transaction.ApiClient;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

import java.util.ArrayList;

/**
 * The sender's page after the check or registration: the sender and the sender's beneficiaries.
 * A beneficiary opens the payment to it (DMTDashboard.switchChannel on the same channel); the add
 * button opens AddBeneficiaryFragment.
 */
public class NextFragment extends Fragment {
    public Channel channel;
    public String mobileNo;
    public boolean isNewSender;
    public Sender sender;
    public ArrayList<Beneficiary> beneficiaries = new ArrayList<>();
    public TextView senderNameText;
    public LinearLayout beneficiaryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_next, container, false);
        Bundle args = getArguments();
        if (args != null) {
            channel = args.getParcelable("Channel");
            mobileNo = args.getString("MobileNo");
            isNewSender = args.getBoolean("IsNewSender", false);
        }
        ((TextView) root.findViewById(R.id.tvSenderMobile)).setText(mobileNo);
        senderNameText = root.findViewById(R.id.tvSenderName);
        beneficiaryList = root.findViewById(R.id.llBeneficiaries);
        root.findViewById(R.id.btnAddBeneficiary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment add = new AddBeneficiaryFragment();
                add.setArguments(getArguments());
                ((DMTDashboard) getActivity()).showFragment(add);
            }
        });
        loadBeneficiaries();
        return root;
    }

    /** Asks the sender and the beneficiaries, and lists one row per beneficiary. */
    public void loadBeneficiaries() {
        ApiClient.sendWithToken(getContext(), ApiConfig.DMT_BENEFICIARIES_URL + mobileNo, 0, null, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) return;
                if (!ResponseParser.isSuccess(response)) {
                    onError(ResponseParser.getErrorMessage(response));
                    return;
                }
                sender = ResponseParser.getSender(response);
                senderNameText.setText(sender.firstName + " " + sender.lastName);
                beneficiaries = ResponseParser.parseBeneficiaries(response);
                beneficiaryList.removeAllViews();
                for (final Beneficiary b : beneficiaries) {
                    TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, beneficiaryList, false);
                    row.setText(b.name + "\n" + b.accountNumber + " " + b.bankName);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ChannelSelector.ChannelSwitchListener) getActivity()).switchChannel(channel.id, channel.id, sender, b.beneficiaryId);
                        }
                    });
                    beneficiaryList.addView(row);
                }
            }

            @Override
            public void onError(String error) {
                if (isAdded() && error != null) {
                    AppUtils.showStatusDialog(getContext(), getString(R.string.Error), error, 0);
                }
            }
        });
    }
}
