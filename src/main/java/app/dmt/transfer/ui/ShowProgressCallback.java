/*
 * After a verification succeeds, shows the fragment's loader with a Processing text and then calls
 * AddBeneficiaryFragment.processRequest for that fragment.
 */
package app.dmt.transfer.ui;

import in.lorvitor.app.dmt.R;

import app.ui.callback.VerifySuccessListener;

public class ShowProgressCallback implements VerifySuccessListener {

    public final AddBeneficiaryFragment fragment;
    public ShowProgressCallback(AddBeneficiaryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onVerified() {
        this.fragment.progressDialog.showLoader(this.fragment.getActivity());
        this.fragment.progressDialog.setProgressText(this.fragment.context.getResources().getString(R.string.Processing_dot_dot));
        // The loader is shown first, so it is already up when the request processing starts.
        AddBeneficiaryFragment.processRequest(this.fragment);
    }
}
