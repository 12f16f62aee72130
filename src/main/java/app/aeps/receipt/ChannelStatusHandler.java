/*
 * Handles the channel-status response for one AEPS request and decides between going on to
 * scanning and sending the user to channel eKYC. The status for channelId is looked up in the
 * parsed list. A Done status opens ScannerTypeFragment with the form values for the transaction.
 * Any other status, or an empty list, opens ChannelEkycActivity for the matching entry of
 * host.channelList. The code reads state held by AepsFragment: the form fields, token, xDataCred,
 * location and the static selectedBankId and selectedBankName.
 */
package app.aeps.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

public class ChannelStatusHandler implements ResultCallback {
    public final AepsFragment host;
    /**
     * Passed through unchanged to the scanner screen under the key IsXml.
     */
    public final String isXml;
    /**
     * Chooses the branch once the channel is Done: Statement and Withdrawal send the typed amount,
     * Enquiry always sends zero, and any other value does nothing.
     */
    public final String aepsType;
    /**
     * The channel whose status decides the flow; it is matched case-insensitively against both
     * statusList and channelList.
     */
    public final String channelId;
    /**
     * Root of the form; its views are cleared after an Enquiry is handed to the scanner.
     */
    public final View rootView;
    /**
     * Passed through unchanged to the scanner screen under the key strFType.
     */
    public final String strFType;

    public ChannelStatusHandler(AepsFragment host, String aepsType, String channelId,
                                String isXml, String strFType, View rootView) {
        this.host = host;
        this.aepsType = aepsType;
        this.channelId = channelId;
        this.isXml = isXml;
        this.strFType = strFType;
        this.rootView = rootView;
    }

    @Override
    public void onSuccess(String response) {
        try {
            AepsFragment host = this.host;
            // The old list is emptied before parsing; when the response is not successful nothing
            // further happens, so the user sees neither navigation nor a message.
            host.statusList.clear();
            Log.e("onSuccessResponse: ", response);
            if (ResponseUtils.isSuccess(response)) {
                // Replaces the list object rather than filling the one cleared above, so any other
                // holder of the earlier list keeps it empty.
                host.statusList = ResponseUtils.parseChannelStatus(response);
                System.out.println("aepsType:" + aepsType);
                if (host.statusList.size() != 0) {
                    // The loop does not stop at a match, so every entry whose channelId matches
                    // triggers its own navigation; if none matches, nothing happens at all.
                    for (int j = 0; j < host.statusList.size(); j++) {
                        if (host.statusList.get(j).channelId.equalsIgnoreCase(channelId)) {
                            if (host.statusList.get(j).status.equalsIgnoreCase("Done")) {
                                if (aepsType.equalsIgnoreCase("Statement") || aepsType.equalsIgnoreCase("Withdrawal")) {
                                    // Dashes are stripped from the Aadhaar text, so 1234-5678-9012
                                    // is sent as 123456789012.
                                    String aadhaarNo = host.aadhaarField.getText().toString().trim().replace("-", "");
                                    String mobileNo = host.mobileField.getText().toString().trim();
                                    String amount = host.amountField.getText().toString().trim();
                                    String Remark = host.remarkField.getText().toString().trim();
                                    // A blank amount becomes 0, and a checked zero-amount box
                                    // forces 0 whatever was typed: for example, 500 with the box
                                    // checked is sent as 0.
                                    if (amount.length() <= 0) {
                                        amount = "0";
                                    }
                                    if (host.zeroAmountCheckBox.isChecked()) {
                                        amount = "0";
                                    }
                                    Fragment receiptFragment = (new ScannerTypeFragment());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("aadhar_number", aadhaarNo);
                                    bundle.putString("mobile", mobileNo);
                                    // Bank id and name come from static fields on AepsFragment, so
                                    // they hold whatever bank was last selected, not a value owned
                                    // by this host instance.
                                    bundle.putString("bank_id", AepsFragment.selectedBankId);
                                    bundle.putString("bank_name", AepsFragment.selectedBankName);
                                    bundle.putString("transaction_type", host.transactionType);
                                    bundle.putString("IMEINo", host.imeiNo);
                                    bundle.putString("latitude", host.latitude);
                                    bundle.putString("longitude", host.longitude);
                                    bundle.putString("amount", amount);
                                    bundle.putString("Remark", Remark);
                                    bundle.putString("iris", host.iris);
                                    bundle.putString("channel_id", channelId);
                                    bundle.putString("IsXml", isXml);
                                    bundle.putString("businessName_If_Empty", host.businessName);
                                    bundle.putString("businessAddress_If_Empty", host.businessAddress);
                                    bundle.putString("strFType", strFType);
                                    bundle.putString("x-data-enc-cred", host.xDataCred);
                                    bundle.putString("Token", host.token);
                                    receiptFragment.setArguments(bundle);
                                    host.navigator.showFragment(receiptFragment);

                                } else if (aepsType.equalsIgnoreCase("Enquiry")) {
                                    String aadhaarNo = host.aadhaarField.getText().toString().trim().replace("-", "");
                                    String mobileNo = host.mobileField.getText().toString().trim();
                                    String amount = host.amountField.getText().toString().trim();
                                    String Remark = host.remarkField.getText().toString().trim();
                                    Fragment receiptFragment = (new ScannerTypeFragment());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("aadhar_number", aadhaarNo);
                                    bundle.putString("mobile", mobileNo);
                                    bundle.putString("bank_id", AepsFragment.selectedBankId);
                                    bundle.putString("bank_name", AepsFragment.selectedBankName);
                                    bundle.putString("transaction_type", host.transactionType);
                                    bundle.putString("IMEINo", host.imeiNo);
                                    bundle.putString("latitude", host.latitude);
                                    bundle.putString("longitude", host.longitude);
                                    bundle.putString("amount", "0");
                                    bundle.putString("Remark", Remark);
                                    bundle.putString("iris", host.iris);
                                    bundle.putString("channel_id", channelId);
                                    bundle.putString("IsXml", isXml);
                                    bundle.putString("businessName_If_Empty", host.businessName);
                                    bundle.putString("businessAddress_If_Empty", host.businessAddress);
                                    bundle.putString("strFType", strFType);
                                    bundle.putString("x-data-enc-cred", host.xDataCred);
                                    bundle.putString("Token", host.token);
                                    receiptFragment.setArguments(bundle);
                                    host.navigator.showFragment(receiptFragment);
                                    AlertUtils.clearViews((ViewGroup) rootView);
                                }
                            } else {
                                String resendOtpFlag;
                                String cId;
                                String cName;
                                String fType;
                                Log.e(AepsFragment.TAG, "Status not done");
                                // For a status other than Done, every channelList entry with the
                                // same channelId starts ChannelEkycActivity with that channel's
                                // resend-OTP flag, name and FType; an empty channelList only shows
                                // a toast, and a non-empty list with no match does nothing.
                                if (host.channelList.size() != 0) {
                                    for (int k = 0; k < host.channelList.size(); k++) {
                                        if (host.channelList.get(k).channelId.equalsIgnoreCase(channelId)) {
                                            resendOtpFlag = host.channelList.get(k).resendOtpFlag;
                                            cId = host.channelList.get(k).channelId;
                                            cName = host.channelList.get(k).channelName;
                                            fType = host.channelList.get(k).fType;

                                            System.out.println("resendOtpFlag:" + resendOtpFlag);
                                            System.out.println("channelId:" + cId);
                                            Intent intent = new Intent(host.getActivity(), ChannelEkycActivity.class);
                                            intent.putExtra("resendOtpFlag", resendOtpFlag);
                                            intent.putExtra("channelId", cId);
                                            intent.putExtra("channelName", cName);
                                            // All extras are strings: the cancel-alert flag is
                                            // sent as the text false, and xDataCred travels under
                                            // the key random.
                                            intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                            intent.putExtra("token", host.token);
                                            intent.putExtra("random", host.xDataCred);
                                            intent.putExtra("FType", fType);
                                            host.startActivity(intent);
                                        }
                                    }
                                } else {
                                    Toast.makeText(host.context, host.context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // A successful response with no status entries is treated like a status other
                    // than Done, so the user is sent to eKYC for the channel.
                    String resendOtpFlag;
                    String cId;
                    String cName;
                    String fType;
                    Log.e(AepsFragment.TAG, "User Api no data");
                    if (host.channelList.size() != 0) {
                        for (int j = 0; j < host.channelList.size(); j++) {
                            if (host.channelList.get(j).channelId.equalsIgnoreCase(channelId)) {
                                resendOtpFlag = host.channelList.get(j).resendOtpFlag;
                                cId = host.channelList.get(j).channelId;
                                cName = host.channelList.get(j).channelName;
                                fType = host.channelList.get(j).fType;

                                System.out.println("resendOtpFlag:" + resendOtpFlag);
                                System.out.println("channelId:" + cId);
                                Intent intent = new Intent(host.getActivity(), ChannelEkycActivity.class);
                                intent.putExtra("resendOtpFlag", resendOtpFlag);
                                intent.putExtra("channelId", cId);
                                intent.putExtra("channelName", cName);
                                intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                intent.putExtra("token", host.token);
                                intent.putExtra("random", host.xDataCred);
                                intent.putExtra("FType", fType);
                                host.startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(host.context, host.context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        } catch (final Exception e) {
            // Any exception during parsing or navigation is only printed, and the screen stays
            // where it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Failures are only passed to UiHelpers.logErrorConcat3 with the fragment's tag; the user
        // gets no message.
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, AepsFragment.TAG);
    }
}
