/*
 * Handles the reply to a beneficiary fetch for a PaymentStep host. On a successful reply it looks
 * for the beneficiary matching host.beneficiaryId, stores it in host.beneficiary, reveals the
 * message and details views, and then has PaymentStep.showBeneficiary render it. An error reply
 * carrying a message, a blank body, or a non-empty list with no match each show a status dialog
 * and finish the host's activity. onError hides both views before doing the same. An exception
 * thrown while handling a success reply is only printed, so the screen stays as it was.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

import app.dmt.transfer.ui.model.Beneficiary;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

/**
 * Finds the fetched beneficiary whose id equals host.beneficiaryId. If found, its
 * details are shown. Otherwise an error is reported and the activity is closed.
 */
public class BeneficiaryCallback implements ResponseListener {

    /**
     * Screen state this callback reads and writes: beneficiaryId to match, beneficiary for the
     * result, and the message and details views.
     */
    public final PaymentStep host;
    public BeneficiaryCallback(PaymentStep host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String mResponse) {
        try {
            Log.e(this.host.tag, "Beneficiary onSuccess: " + mResponse);
            // A null response does nothing at all. A whitespace-only body reaches the No Data
            // Found dialog in the else branch below.
            if (mResponse != null) {
                if (!mResponse.trim().isEmpty()) {
                    if (ResponseParser.isSuccessful(mResponse)) {
                        ArrayList<Beneficiary> mPayeeList = ResponseParser.parseBeneficiaries(mResponse);

                        // An empty parsed list falls through with no dialog and no finish, so the
                        // screen is left unchanged.
                        if (mPayeeList.size() > 0) {
                            int i = 0;
                            while (i < mPayeeList.size()) {
                                // equals is called on each item's id, so an item with a null
                                // id throws and is caught below.
                                if (mPayeeList.get(i).beneficiaryId.equals(this.host.beneficiaryId)) {
                                    this.host.beneficiary = mPayeeList.get(i);
                                    // The loop stops at the first match, so with duplicate ids the
                                    // earliest entry in the list wins.
                                    break;
                                } else
                                    i++;
                            }
                            // The loop sets host.beneficiary only on a match, and this check reads
                            // that field.
                            if (this.host.beneficiary != null) {
                                this.host.messageView.setText(this.host.context.getResources().getString(R.string.already_registered_msg));
                                this.host.messageView.setVisibility(View.VISIBLE);
                                this.host.detailsLayout.setVisibility(View.VISIBLE);

                                // Both the message and the details layout are made visible before
                                // PaymentStep.showBeneficiary fills in the chosen beneficiary.
                                PaymentStep.showBeneficiary(this.host);
                            } else {
                                AppUtils.showStatusDialog(this.host.context, this.host.context.getResources().getString(R.string.Error), this.host.context.getResources().getString(R.string.Failed_to_fetch_Beneficiary_Details), 0);
                                this.host.getActivity().finish();
                            }
                        }
                    } else {
                        String mErrorMessage = ResponseParser.getErrorMessage(mResponse);
                        // A failed reply with no error message is ignored: no dialog is shown and
                        // the activity stays open.
                        if (mErrorMessage != null) {
                            AppUtils.showStatusDialog(this.host.context, this.host.context.getResources().getString(R.string.Error), mErrorMessage, 0);
                            this.host.getActivity().finish();
                        }
                    }
                } else {
                    AppUtils.showStatusDialog(this.host.context, this.host.context.getResources().getString(R.string.Error), this.host.context.getResources().getString(R.string.No_Data_Found), 0);
                    this.host.getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String mErrorMessage) {
        // Both views are hidden first, even when the message is null and nothing else follows.
        this.host.detailsLayout.setVisibility(View.GONE);
        this.host.messageView.setVisibility(View.GONE);

        if (mErrorMessage != null) {
            AppUtils.showStatusDialog(this.host.context, this.host.context.getResources().getString(R.string.Error), mErrorMessage, 0);
            this.host.getActivity().finish();
        }
    }
}
