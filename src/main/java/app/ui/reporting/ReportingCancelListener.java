/*
 * Handles a dialog button click that cancels reporting in the container activity. With an empty
 * fragment back stack it ends the whole report: the session is marked cancelled, the cached video
 * path is dropped, a registered SDK-dismissed callback is notified, each attachment file is
 * deleted, the session bug is cleared and the activity finishes. In either case, when the SDK is
 * in one of the two chat image states and the container shows an annotation fragment, the state
 * returns to ENABLED before S0 is called.
 */
package app.ui.reporting;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.instabug.bug.OnSdkDismissedCallback;
import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingContainerActivity;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugState;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.internal.storage.cache.Cache;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.InstabugSDKLogger;

import app.bug.core.ReportingSession;
import app.bug.core.SdkCallbackArgs;
import app.bug.core.SdkEventHandler;
import app.bug.core.settings.SdkCallbackManager;
import app.bug.core.ui.annotation.AnnotationFragment;

public class ReportingCancelListener implements DialogInterface.OnClickListener {

	public final ReportingContainerActivity activity;

	public ReportingCancelListener(ReportingContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// With back-stack entries present, only the chat-state check and the S0 call run.
		if (activity.getSupportFragmentManager().getBackStackEntryCount() < 1) {
			ReportingSession session = ReportingSession.getInstance();
			// The dismiss type is set before the callback runs, so the callback receives CANCEL.
			session.dismissType = OnSdkDismissedCallback.DismissType.CANCEL;
			InstabugSDKLogger.d(activity, "Reporting bug canceled. Deleting attachments");
			//Delete video file
			Cache cache = CacheManager.getInstance().getCache("DEFAULT_IN_MEMORY_CACHE_KEY");
			if (cache != null)
				cache.delete("video.path");
			InstabugSDKLogger.d(SdkEventHandler.class, "SDK dismissed Handle sdk dismissing");
			// The callback needs the bug, because the reported type is read from its type field.
			if (SdkCallbackManager.getInstance().getOnSdkDismissedCallback() != null && session.bug != null) {
				SdkCallbackManager.getInstance().getOnSdkDismissedCallback().call(
						SdkCallbackArgs.toDismissType(session.dismissType),
						SdkCallbackArgs.toReportType(session.bug.type));
			}
			// Delete the attachment files of the cancelled report
			if (session.bug != null && session.bug.getAttachments() != null) {
				for (Attachment attachment : session.bug.getAttachments()) {
					DiskUtils.deleteFile(attachment.getLocalPath());
				}
			}
			// The bug is cleared only after the loop, which still reads its attachment paths.
			session.bug = null;

			activity.finish();
		}

		// Restore the ENABLED state when an annotation started for chat is cancelled
		if (Instabug.getState() == InstabugState.TAKING_SCREENSHOT_FOR_CHAT ||
				Instabug.getState() == InstabugState.IMPORTING_IMAGE_FROM_GALLERY_FOR_CHAT) {
			Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container);
			if (currentFragment instanceof AnnotationFragment) {
				Instabug.setState(InstabugState.ENABLED);
			}
		}

		activity.S0(false, R.id.instabug_fragment_container);
	}
}
