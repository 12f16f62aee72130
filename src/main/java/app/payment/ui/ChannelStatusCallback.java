/*
 * Handles the channel-status response for the dashboard and decides where the user goes next. On
 * success it reloads the stored user details, replaces the shared status list and looks for the
 * entry whose channelId is "1". A status of "Done" switches to the host fragment. Any other
 * status, or an empty status list, opens ChannelEkycActivity using that channel's entry in the
 * shared channel list. It therefore depends on ChannelListCallback having filled
 * fragment.channelList first. If that list is empty, a "something wrong" toast is shown instead.
 */
package app.payment.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.payment.data.UserDetailsLoader;
import app.main.core.model.UserDetails;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.payment.util.SessionManager;
import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;

public class ChannelStatusCallback implements ResultCallback {
    public final PaDashboardHandler fragment;
    public final Fragment hostFragment;
    public final SessionManager responseView;

    public ChannelStatusCallback(PaDashboardHandler fragment, Fragment hostFragment, SessionManager responseView ) {
        this.fragment = fragment;
        this.hostFragment = hostFragment;
        this.responseView = responseView;
    }
    @Override
    public void onSuccess(String response) {

        try {
            // The status list is cleared before the result is checked, so a failed response leaves
            // it empty rather than stale.
            fragment.channelStatusList.clear();

            Log.e("onSuccessResponse: ", response);


            if (ResponseUtils.isSuccess(response)) {
                UserDetailsLoader loader = new UserDetailsLoader(fragment.context);
                UserDetails userDetails = loader.getUserDetails();
                com.google.gson.Gson gson = new com.google.gson.Gson();

                // The parsed list replaces the field, so anything holding the old list reference
                // keeps the cleared object.
                fragment.channelStatusList = ResponseUtils.parseChannelStatus(response);


                if (fragment.channelStatusList.size() != 0) {


                    // Only the first status entry with channelId "1" is acted on, because of the
                    // return at the end of this branch. A non-empty list with no such entry does
                    // nothing. A null channelId or status throws and ends in the catch below.
                    for (int i = 0; i < fragment.channelStatusList.size(); i++) {
                        if (fragment.channelStatusList.get(i).channelId.equalsIgnoreCase("1")) {
                            Log.e(PaDashboardHandler.TAG, "Status  done");
                            System.out.println("getChannel_id:" + fragment.channelStatusList.get(i).channelId);
                            System.out.println("getStatus:" + fragment.channelStatusList.get(i).status);

                            // The comparison ignores case, so "done" and "DONE" also count as
                            // finished.
                            if (fragment.channelStatusList.get(i).status.equalsIgnoreCase("Done")) {
                                // With no host fragment given, a finished channel leaves the
                                // screen unchanged.
                                if (hostFragment != null) {

                                    fragment.fragmentSwitcher.switchFragment(hostFragment);
                                }
                            } else {

                                Log.e(PaDashboardHandler.TAG, "Status not done");
                                if (fragment.channelList.size() != 0) {
                                    // The loop does not stop at a match, so each channel-list
                                    // entry with id "1" starts its own activity.
                                    for (int p = 0; p < fragment.channelList.size(); p++) {
                                        if (fragment.channelList.get(p).channelId.equalsIgnoreCase("1")) {
                                            String resendOtpFlag = fragment.channelList.get(p).resendOtpFlag;
                                            String channelId = fragment.channelList.get(p).channelId;
                                            String channelName = fragment.channelList.get(p).channelName;
                                            String fType = fragment.channelList.get(p).fType;
                                            System.out.println("resendOtpFlag:" + resendOtpFlag);
                                            System.out.println("channelId:" + channelId);
                                            System.out.println("getCompCode:" + userDetails.compCode);
                                            System.out.println("userDetails:" + gson.toJson(userDetails));
                                            String mFirebaseInstanceId = SessionManager.preferences.getString("KEY_FIREBASE_INSTANCE_ID", "");
                                            Intent intent = new Intent(fragment.getActivity(), ChannelEkycActivity.class);
                                            intent.putExtra("resendOtpFlag", resendOtpFlag);
                                            intent.putExtra("channelId", channelId);
                                            intent.putExtra("channelName", channelName);
                                            intent.putExtra("token", SessionManager.getUserToken());
                                            intent.putExtra("random", SessionManager.getXDataCred());
                                            // User details go across as a Gson JSON string, and
                                            // the receiving activity must parse them back.
                                            intent.putExtra("userDetails", gson.toJson(userDetails));
                                            intent.putExtra("uniqueID", mFirebaseInstanceId);
                                            intent.putExtra("latitude", userDetails.latitude);
                                            intent.putExtra("longitude", userDetails.longitude);
                                            intent.putExtra("Business_name", userDetails.businessName);
                                            intent.putExtra("Business_Address", userDetails.businessAddress);
                                            intent.putExtra("Comp_Code", userDetails.compCode);
                                            // This flag is passed as the string "false", not a
                                            // boolean, so the receiver has to read it with
                                            // getString.
                                            intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                            intent.putExtra("FType", fType);
                                            fragment.startActivity(intent);

                                        }
                                    }
                                } else {
                                    Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // This return ends the whole callback after the first channel-1 status
                            // is handled.
                            return;
                        }

                    }

                } else {
                    // An empty status list is handled like a channel that is not yet done, leading
                    // to the same activity launch.
                    Log.e(PaDashboardHandler.TAG, "User Api no data");

                    // Same launch as the not-done branch above, except for the order of the two
                    // debug prints.
                    if (fragment.channelList.size() != 0) {
                        for (int p = 0; p < fragment.channelList.size(); p++) {
                            if (fragment.channelList.get(p).channelId.equalsIgnoreCase("1")) {
                                String resendOtpFlag = fragment.channelList.get(p).resendOtpFlag;
                                String channelId = fragment.channelList.get(p).channelId;
                                String channelName = fragment.channelList.get(p).channelName;
                                String fType = fragment.channelList.get(p).fType;
                                System.out.println("resendOtpFlag:" + resendOtpFlag);
                                System.out.println("channelId:" + channelId);
                                System.out.println("userDetails:" + gson.toJson(userDetails));
                                System.out.println("getCompCode:" + userDetails.compCode);
                                String mFirebaseInstanceId = SessionManager.preferences.getString("KEY_FIREBASE_INSTANCE_ID", "");
                                Intent intent = new Intent(fragment.getActivity(), ChannelEkycActivity.class);
                                intent.putExtra("resendOtpFlag", resendOtpFlag);
                                intent.putExtra("channelId", channelId);
                                intent.putExtra("channelName", channelName);
                                intent.putExtra("token", SessionManager.getUserToken());
                                intent.putExtra("random", SessionManager.getXDataCred());
                                intent.putExtra("userDetails", gson.toJson(userDetails));
                                intent.putExtra("uniqueID", mFirebaseInstanceId);
                                intent.putExtra("latitude", userDetails.latitude);
                                intent.putExtra("longitude", userDetails.longitude);
                                intent.putExtra("Business_name", userDetails.businessName);
                                intent.putExtra("Business_Address", userDetails.businessAddress);
                                intent.putExtra("Comp_Code", userDetails.compCode);
                                intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                intent.putExtra("FType", fType);
                                fragment.startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Errors are only logged; nothing on screen changes.
     */
    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, PaDashboardHandler.TAG);
    }
}
