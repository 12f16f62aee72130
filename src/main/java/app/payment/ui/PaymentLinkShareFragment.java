/*
 * Full-screen dialog that shows a created payment link with its amount, mobile number and remark,
 * all taken from the fragment arguments. onCreate copies the argument values into fields.
 * onViewCreated binds the views, fills them from those fields, and wires the toolbar close button
 * to CloseClickListener and the share button to ShareClickListener. onStart stretches the dialog
 * window to the full screen and sets its slide animation.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;

import in.lorvitor.app.paymentacceptance.R;

public class PaymentLinkShareFragment extends DialogFragment {

    public MaterialToolbar toolbar;

    public TextView amountView, mobileView, remarkView, linkView;

    public Button shareButton;

    public Context context;


    /**
     * Values come from the arguments "Amount", "MobileNumber", "Remark" and "PaymentLink", and
     * each stays null when its key is absent.
     */
    public String amount, mobile, remark, paymentLink;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        context=getActivity();

        Bundle args = getArguments();
        // A missing argument leaves its field null, and the matching TextView then shows no text.
        if (args != null) {
            if (args.containsKey("Amount")) {
                amount = args.getString("Amount");
            }
            if (args.containsKey("MobileNumber")) {
                mobile = args.getString("MobileNumber");
            }
            if (args.containsKey("Remark")) {
                remark = args.getString("Remark");
            }
            if (args.containsKey("PaymentLink")) {
                paymentLink = args.getString("PaymentLink");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pa_link_sharing, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the window changes are
        // skipped in that case.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Matching the parent in both directions makes the dialog fill the screen instead of
            // wrapping its content.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        context = getActivity();


        CoordinatorLayout rootCoordinatorLayout = view.findViewById(R.id.rootCoordinatorLayout);

        amountView = view.findViewById(R.id.tvAmount);
        mobileView = view.findViewById(R.id.tvMobileNo);
        remarkView = view.findViewById(R.id.tvRemark);
        linkView = view.findViewById(R.id.tvLink);
        shareButton = view.findViewById(R.id.btnShare);


        // The fields were filled in onCreate, which always runs before onViewCreated, so they are
        // ready here.
        amountView.setText(amount);
        mobileView.setText(mobile);
        remarkView.setText(remark);
        linkView.setText(paymentLink);

        shareButton.setOnClickListener(new ShareClickListener(this));
    }


}
