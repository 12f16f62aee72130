package app.dmt.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.agent.core.login.channel.Channel;

import in.lorvitor.app.dmt.R;

/** The sender's page after the check or registration: shows the sender's mobile number. */
public class NextFragment extends Fragment {
    public Channel channel;
    public String mobileNo;
    public boolean isNewSender;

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
        return root;
    }
}
