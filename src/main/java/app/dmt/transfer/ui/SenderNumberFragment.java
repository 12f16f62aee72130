package app.dmt.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.agent.core.login.channel.Channel;
import app.money.transfer.dmt.ui.ChannelSelector;
import app.transaction.AppUtils;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

/**
 * DMT home: the agent enters the sender's mobile number and picks a channel; the server says
 * whether the sender is registered (SenderSubmitClickListener, SenderCheckResponseHandler).
 */
public class SenderNumberFragment extends Fragment {
    public static int state;
    public Context context;
    public TextInputEditText mobileInput;
    public ChannelSelector channelSelector;
    public Channel selectedChannel;
    public MaterialButton proceedButton;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sender_number, container, false);
        mobileInput = root.findViewById(R.id.edtSenderMobile);
        proceedButton = root.findViewById(R.id.btnSenderProceed);
        progressBar = root.findViewById(R.id.pbSenderProgress);
        channelSelector = ((DMTDashboard) getActivity()).channelSelector;
        progressBar.setVisibility(View.GONE);
        proceedButton.setOnClickListener(new SenderSubmitClickListener(this));
        return root;
    }

    /** Resets the proceed button and shows msg in the status dialog. */
    public static void showMessage(SenderNumberFragment fragment, String msg) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.proceedButton.setText(fragment.context.getResources().getString(R.string.Proceed));
        fragment.proceedButton.setEnabled(true);
        AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), msg, 0);
    }
}
