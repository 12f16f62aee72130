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
import com.google.android.material.textfield.TextInputLayout;

import app.agent.core.login.channel.Channel;
import app.response.FragmentNavigator;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

/** Registers a new sender (mobile, first name, last name, address) on the chosen channel. */
public class RegisterSenderFragment extends Fragment {
    public String tag = RegisterSenderFragment.class.getSimpleName();
    public Context context;
    public Channel channel;
    public FragmentNavigator navigator;
    public TextInputEditText mobileInput, firstNameInput, lastNameInput, addressInput;
    public TextInputLayout mobileLayout, firstNameLayout, lastNameLayout, addressLayout;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getActivity() instanceof DMTDashboard) {
            navigator = ((DMTDashboard) getActivity()).fragmentNavigator;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register_sender, container, false);
        mobileLayout = root.findViewById(R.id.edtLytSenderMobile);
        firstNameLayout = root.findViewById(R.id.edtLytFirstName);
        lastNameLayout = root.findViewById(R.id.edtLytLastName);
        addressLayout = root.findViewById(R.id.edtLytAddress);
        mobileInput = root.findViewById(R.id.edtSenderMobile);
        firstNameInput = root.findViewById(R.id.edtFirstName);
        lastNameInput = root.findViewById(R.id.edtLastName);
        addressInput = root.findViewById(R.id.edtAddress);
        submitButton = root.findViewById(R.id.btnRegisterSender);
        progressBar = root.findViewById(R.id.pbRegisterProgress);
        progressBar.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            channel = args.getParcelable("Channel");
            if (args.containsKey("MobileNo")) mobileInput.setText(args.getString("MobileNo"));
        }
        submitButton.setOnClickListener(new SubmitSenderClickListener(this));
        return root;
    }

    /** Opens the OTP sheet for the sender's mobile; success continues in RegisteredSenderCallback. */
    public static void startOtpVerification(RegisterSenderFragment fragment) {
        VerifyMobileDialog dialog = new VerifyMobileDialog(new RegisteredSenderCallback(fragment));
        Bundle bundle = new Bundle();
        bundle.putString("MobileNumber", fragment.mobileInput.getText().toString().trim());
        bundle.putParcelable("Channel", fragment.channel);
        dialog.setArguments(bundle);
        dialog.show(fragment.getChildFragmentManager(), VerifyMobileDialog.TAG);
    }
}
