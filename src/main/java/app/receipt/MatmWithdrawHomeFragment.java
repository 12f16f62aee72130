package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lorvitor.app.R;

/** Home page of mATM cash withdrawal: a withdrawal from the customer's card account, or its balance. */
public class MatmWithdrawHomeFragment extends MatmHomeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        billNumberField.setVisibility(View.GONE);
        payButton.setText(R.string.matm_withdraw);
        secondButton.setText(R.string.Balance_Enquiry);
        return view;
    }

    @Override
    protected String payType() {
        return "CASH WITHDRAWAL";
    }

    /** Withdrawals carry no bill: each gets a number of its own. */
    @Override
    protected String billNumber() {
        return "MATM" + System.currentTimeMillis();
    }

    @Override
    protected void onSecondButton() {
        pay("BALANCE ENQUIRY", 0.0);
    }
}
