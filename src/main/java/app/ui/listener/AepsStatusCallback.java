/*
 * Handles the AEPS status reply for the dashboard by reading a channel KYC list and choosing
 * between opening the AEPS module and starting eKYC screens. onSuccess swaps the parsed list into
 * DashboardNewActivity's static cachedNotificationList and reads its static cachedItems, so both
 * lists are shared with the dashboard, and cachedItems must already be filled when the reply
 * arrives for any eKYC screen to start. A channel "2" entry marked "Done" launches the module; any
 * other status, or an empty parsed list, walks cachedItems instead. onError only logs.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.response.ModuleLauncher;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import live.mpay.R;

/**
 * App launcher callback which handles the aeps service status information.
 */
public class AepsStatusCallback implements ResultCallback {
	/**
	 * Cast to Activity for the intents, toasts and module launch; a non-Activity context makes the
	 * cast throw, and the catch in onSuccess swallows it, so nothing opens.
	 */
	public final Context context;
	public final PrefsManager session;

	public AepsStatusCallback(Context c, PrefsManager s) { this.context = c; this.session = s; }

	@Override
	public void onSuccess(String response) {
		try {
			// Emptying the shared list first means a non-success or unparsable reply leaves it
			// empty instead of holding the previous result.
			DashboardNewActivity.cachedNotificationList.clear();
			Log.e("onSuccessResponse: ", response);
			if (ResponseParser.isSuccessResponse(response)) {
				DashboardNewActivity.cachedNotificationList = ResponseParser.parseAepsChannelKyc(response);
				if (!DashboardNewActivity.cachedNotificationList.isEmpty()) {
					for (int i = 0; i < DashboardNewActivity.cachedNotificationList.size(); i++) {
						// Only entries for the AEPS channel "2" are acted on. Both the channel and status
						// checks ignore case.
						if (DashboardNewActivity.cachedNotificationList.get(i).channelId.equalsIgnoreCase("2")) {
							if (DashboardNewActivity.cachedNotificationList.get(i).status.equalsIgnoreCase("Done")) {
								// Runs once for each channel "2" entry marked Done, since the loop
								// does not stop after a launch.
								ModuleLauncher.launchModule((Activity) context, ModuleLauncher.DashboardType.AEPS, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
							} else {
								Log.e(DashboardNewActivity.TAG, "Status not done");
								// For any other status, every cached item for channel "2" starts
								// an eKYC screen. Several matches start several screens.
								if (DashboardNewActivity.cachedItems.size() != 0) {
									for (int j = 0; j < DashboardNewActivity.cachedItems.size(); j++) {
										if (DashboardNewActivity.cachedItems.get(j).channelId.equalsIgnoreCase("2")) {
											String resendOtpFlag = DashboardNewActivity.cachedItems.get(j).resendOtpFlag;
											String channelId = DashboardNewActivity.cachedItems.get(j).channelId;
											String channelName = DashboardNewActivity.cachedItems.get(j).channelName;

											System.out.println("resendOtpFlag:" + resendOtpFlag);
											System.out.println("channelId:" + channelId);

											Intent i1 = new Intent((Activity) context, ChannelEkycActivity.class);
											i1.putExtra("resendOtpFlag", resendOtpFlag);
											i1.putExtra("channelId", channelId);
											i1.putExtra("channelName", channelName);
											// The cancel alert flag travels as the string "false",
											// not a boolean extra, so the receiving screen has to
											// read it as a string.
											i1.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
											context.startActivity(i1);
										}
									}
								} else {
									// Shown only when cachedItems is empty; a non-empty cache with
									// no channel "2" item opens nothing and shows no message.
									Toast.makeText((Activity) context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				} else {
					// A success reply with no KYC entries is handled like a pending status and
					// goes straight to the eKYC fallback over cachedItems.
					Log.e(DashboardNewActivity.TAG, "User Api no data");
					if (DashboardNewActivity.cachedItems.size() != 0) {
						for (int k = 0; k < DashboardNewActivity.cachedItems.size(); k++) {
							if (DashboardNewActivity.cachedItems.get(k).channelId.equalsIgnoreCase("2")) {
								String resendOtpFlag = DashboardNewActivity.cachedItems.get(k).resendOtpFlag;
								String channelId = DashboardNewActivity.cachedItems.get(k).channelId;
								String channelName = DashboardNewActivity.cachedItems.get(k).channelName;

								System.out.println("resendOtpFlag:" + resendOtpFlag);
								System.out.println("channelId:" + channelId);

								Intent i1 = new Intent((Activity) context, ChannelEkycActivity.class);
								i1.putExtra("resendOtpFlag", resendOtpFlag);
								i1.putExtra("channelId", channelId);
								i1.putExtra("channelName", channelName);
								i1.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
								context.startActivity(i1);
							}
						}
					} else {
						Toast.makeText((Activity) context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
					}

				}

			}
		} catch (Exception e) {
			// Any exception, such as a null channelId or status on an entry, ends handling here
			// after the stack trace is printed.
			e.printStackTrace();
		}

	}

	/**
	 * Errors are only logged under the dashboard tag; no screen opens and the shared list keeps
	 * its current contents.
	 */
	@Override
	public void onError(String error) { UiHelpers.logErrorConcat3("onErrorResponse: ", error, DashboardNewActivity.TAG); }
}
