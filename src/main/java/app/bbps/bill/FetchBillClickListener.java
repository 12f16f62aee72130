/*
 * Click handler for BillPaymentFragment's submit action. It validates the form in a fixed order
 * and stops at the first failure, reporting it through showMessage: state when required, biller, a
 * 10-character customer number, then district and distributor when districtRequired. After that it
 * checks each dynamic field through validateInput. On success it copies each field into its bill
 * parameter and sends a bill-fetch or a bill-payment request, depending on isFetchMode, with a
 * bearer token from AuthTokenManager. The reply goes to FetchBillResponseCallback or
 * PaymentResponseCallback.
 */
package app.bbps.bill;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.bbps.R;

import java.util.HashMap;

import app.bbps.model.BillParameter;
import app.network.NetworkUtils;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.ui.UiHelpers;

public class FetchBillClickListener implements View.OnClickListener {

    public final BillPaymentFragment fragment;

    public FetchBillClickListener(BillPaymentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){


        // Each failing branch turns this off. Because the checks form an else-if chain, only the
        // first failing fixed check is reported.
        boolean proceed = true;
        if(fragment.stateRequired && !(fragment.selectedState != null)){
            proceed = false;
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_select_state));
        }

        else if(!(fragment.selectedBiller != null)){
            proceed = false;
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_select_biller));
        }
        else if(UiHelpers.trimmedLengthOf(fragment.customerNumberInput) != 10){
            proceed = false;
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_enter_valid_customer_number));
        }
        else if(fragment.districtRequired && !(fragment.selectedDistrict != null)){
            proceed = false;
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_select_district));
        }
        else if(fragment.districtRequired && !(fragment.selectedDistributor != null)){
            proceed = false;
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_select_distributor));
        }
        else {
            // Each field with a matching parameter that is required or non-empty is validated,
            // up to the first that fails.
            for (int i = 0; i < fragment.inputLayouts.size() ; i++) {
                int position = -1;
                // Each input layout's tag must hold the Integer id of the parameter it was built
                // for; a missing tag would throw on this unboxing.
                int tag = (Integer) fragment.inputLayouts.get(i).getTag();
                // This is a linear search for the first parameter with the tag's id. When none
                // matches, position stays -1 and the layout is skipped.
                for ( int j = 0 ; j < fragment.billParameters.size(); j++ ){
                    if ( fragment.billParameters.get(j).id == tag ){
                        position = j;
                        break;
                    }
                }

                BillParameter parameter = null;

                if(position != -1)
                    parameter = fragment.billParameters.get(position);

                if(parameter !=  null){
                    String inputValue = fragment.inputLayouts.get(i).getEditText().getText().toString().trim();
                    // A required parameter is validated even when blank. An optional one is
                    // validated only when something was typed, so a blank optional field passes.
                    if(!parameter.optional){
                        proceed = fragment.validateInput(inputValue,parameter);
                        // Breaking with proceed false stops at the first bad field, so no request
                        // is sent.
                        if (!proceed) break;
                    }
                    else {
                        if(inputValue.length() > 0) {
                            proceed = fragment.validateInput(inputValue, parameter);
                            if (!proceed) break;
                        }
                    }
                }
            }
        }
        if ( proceed ){
            // A second pass writes the trimmed text into every parameter whose id matches, not
            // just the first. The request builders below read these stored values.
            for (int i = 0; i < fragment.inputLayouts.size(); i++) {
                for (int j = 0; j < fragment.billParameters.size(); j++) {
                    if (fragment.billParameters.get(j).id == (Integer) fragment.inputLayouts.get(i).getTag()) {
                        fragment.billParameters.get(j).value = fragment.inputLayouts.get(i).getEditText().getText().toString().trim();
                    }
                }
            }

            // The status is cleared and disabled, and progress is shown, before the request goes
            // out.
            fragment.statusText.setText("");
            fragment.statusText.setEnabled(false);
            fragment.progressView.setVisibility(View.VISIBLE);
            if(fragment.isFetchMode){
                try {
                    AuthTokenManager authTokenManager = new AuthTokenManager(fragment.context);
                    HashMap<String, String> headerParams = new HashMap<>();
                    headerParams.put("Authorization", "Bearer " + authTokenManager.getToken());

                    HashMap<String, String> additionalParams = new HashMap<>();
                    String mobilNum = fragment.customerNumberInput.getText().toString().trim();
                    String mURL = "https://payments.example/api/bbps/bill-fetch-request";
                    // The biller id is sent as a string, along with the trimmed customer number
                    // and the filled parameters; the fetch callback also receives the number.
                    String jsonParams = NetworkUtils.buildFetchRequest(Integer.toString(fragment.selectedBiller.id),0, mobilNum,fragment.billParameters);

                    Log.e(fragment.logTag, "mURL: " + mURL);
                    Log.e(fragment.logTag, "fetchBillDetails: " + jsonParams);

                    ApiClient.sendRequest(fragment.context, mURL, 1, jsonParams, additionalParams, headerParams, new FetchBillResponseCallback(fragment,mobilNum));
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    AuthTokenManager authTokenManager = new AuthTokenManager(fragment.context);
                    HashMap<String, String> headerParams = new HashMap<>();
                    headerParams.put("Authorization", "Bearer " + authTokenManager.getToken());

                    HashMap<String, String> additionalParams = new HashMap<>();
                    // The amount is sent as trimmed text; it is not checked by the validation
                    // above.
                    String amount = fragment.amountInput.getText().toString().trim();
                    String mobilNum = fragment.customerNumberInput.getText().toString().trim();
                    String mURL = "https://payments.example/api/bbps/bill-payment-request";
                    String jsonParams = NetworkUtils.buildPaymentRequest(Integer.toString(fragment.selectedBiller.id), amount, mobilNum, fragment.billParameters);

                    Log.e(fragment.logTag, "mURL: " + mURL);
                    Log.e(fragment.logTag, "fetchBillDetails: " + jsonParams);

                    ApiClient.sendRequest(fragment.context, mURL, 1, jsonParams,additionalParams, headerParams, new PaymentResponseCallback(fragment));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

}
