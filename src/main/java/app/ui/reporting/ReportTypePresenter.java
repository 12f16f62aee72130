/*
 * Drives the report-type screen through a weakly held ReportingView: action ids open a crash, bug
 * or feedback report or turn the session bug into a question, and the session bug's type string
 * picks which report screen to show. Each method returns without effect when the reference or the
 * view it points to is gone. The powered-by label is shown unless white labeling is enabled.
 */
package app.ui.reporting;

import android.net.Uri;

import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.model.Attachment;

import java.lang.ref.WeakReference;

import app.bug.core.ReportingSession;
import app.bug.core.ui.ReportingView;

/**
 * Presenter which applies the report type actions on {@link ReportingView}.
 */
public class ReportTypePresenter extends BasePresenter<ReportingView> implements BaseContract.Presenter {

	public ReportTypePresenter(ReportingView view) {
		super(view);
	}

	public void handleAction(int actionId) {
		// Both the reference and its target are checked, because the view can be collected while
		// the presenter still holds the reference.
		if (view == null) return;

		ReportingView view = this.view.get();
		if (view == null) return;

		switch (actionId) {
			case 167:
				view.openCrashReport();
				break;
			case 161:
				view.openBugReport();
				break;
			case 162:
				view.openFeedbackReport();
				break;
			case 163:
				// Without a session bug the question action does nothing; otherwise the stored
				// screenshot is attached as the main screenshot only when the bug lacks one, so
				// repeated clicks add no duplicate.
				if (ReportingSession.getInstance().bug == null) return;
				ReportingSession.getInstance().bug.type = "ask a question";
				String screenShotRef = ReportingSession.getInstance().bug.screenshotUri;
				if (!ReportingSession.getInstance().bug.hasMainScreenshot() && screenShotRef != null) {
					ReportingSession.getInstance().bug.addAttachment(Uri.parse(screenShotRef),
							Attachment.Type.MAIN_SCREENSHOT,
							false);
				}
				WeakReference<ReportingView> reportingViewWeakRef = ReportTypePresenter.this.view;
				if (reportingViewWeakRef != null) {
					ReportingView reportingView = reportingViewWeakRef.get();
					if (reportingView != null) {
						reportingView.showQuestionReport();
					}
				}
				updatePoweredByVisibility();
				break;
		}
	}

	public void updatePoweredByVisibility() {
		if (view == null) return;

		ReportingView view = this.view.get();
		if (view == null) return;

		if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
			view.setPoweredByVisible(false);
		} else {
			view.setPoweredByVisible(true);
		}
	}

	public void showTypeActions() {
		if (view == null) return;

		ReportingView view = this.view.get();
		if (view == null) return;

		// A type of "not-available" or any unknown value leaves the view unchanged.
		String type = ReportingSession.getInstance().bug.type;
		switch (type) {
			case "bug":
				view.showBugReport();
				break;
			case "not-available":
				break;
			case "feedback":
				view.showFeedbackReport();
				break;
			case "ask a question":
				view.showQuestionReport();
				break;
			default:
		}
	}
}
