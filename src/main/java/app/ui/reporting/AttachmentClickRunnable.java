/*
 * Runs the click action for one attachment item of the reporting sheet, choosing by the clicked
 * view id: an image opens an annotation screen, the remove button asks the presenter to drop the
 * attachment, and a video either opens a player or, while its local path is still null, shows a
 * progress bar in place of the play icon. Both screens are opened by committing a back-stack
 * transaction into the shared fragment container. After the chosen branch, the fragment's pending
 * click callback is removed from its handler and the fragment's clickRunnable reference is
 * cleared.
 */
package app.ui.reporting;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.instabug.bug.R;
import com.instabug.library.internal.video.VideoPlayerFragment;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.KeyboardUtils;

import java.io.File;

import app.bug.core.ui.annotation.AnnotationFragment;

/**
 * Responsible for running the action of a clicked attachment item
 */

public class AttachmentClickRunnable implements Runnable {

	public final ReportingSheetFragment fragment;
	public final int actionId;
	public final View view;
	public final Attachment attachment;

	public AttachmentClickRunnable(ReportingSheetFragment fragment, int id, View view, Attachment attachment) {
		this.fragment = fragment;
		this.actionId = id;
		this.view = view;
		this.attachment = attachment;
	}

	@Override
	public void run() {
		// The image and remove actions run only with a presenter, because both read or change
		// state through it as an AttachmentsPresenter.
		if (actionId == R.id.instabug_attachment_img_item &&
				fragment.presenter != null) {
			View view = this.view;
			Attachment attachment = this.attachment;
			String title = ((AttachmentsPresenter) fragment.presenter).getTitle();
			//Handle screenshot click action
			KeyboardUtils.hide(fragment.getActivity());
			// The keyboard and the sheet are hidden first, so the annotation screen replaces a
			// sheet that is no longer shown.
			fragment.setSheetVisible(false);
			FragmentManager fragmentManager = fragment.getFragmentManager();

			AnnotationFragment annotationFragment = new AnnotationFragment();
			Uri imageUri = Uri.fromFile(new File(attachment.getLocalPath()));
			// The annotation screen reads its title, image location and attachment name from these
			// argument keys.
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putParcelable("image_uri", imageUri);
			bundle.putString("name", attachment.getName());
			annotationFragment.setArguments(bundle);

			BackStackRecord transaction = new BackStackRecord(fragmentManager);

			String transName = "annotation";
			// The thumbnail is registered as a shared element under its own transition name, so
			// the screen change can animate from the clicked item.
			if (fragment.findViewById(R.id.instabug_img_attachment) != null) {
				transaction.addSharedElement(view.findViewById(R.id.instabug_img_attachment),
						view.findViewById(R.id.instabug_img_attachment).getTransitionName());
			}

			boolean hasBackStack = false;
			// The replace step is only queued when the thumbnail has a drawable; when the image is
			// not loaded yet, hasBackStack stays false and nothing is committed.
			if (fragment.findViewById(R.id.instabug_img_attachment) != null &&
					((BitmapDrawable) ((ImageView) view.findViewById(R.id.instabug_img_attachment)).getDrawable()) != null) {
				// only execute the transaction if the drawable is loaded
				transaction
						.replace(R.id.instabug_fragment_container,
								annotationFragment,
								transName);
				hasBackStack = true;
			}

			if (hasBackStack) {
				transaction.addToBackStack(transName);
				transaction.g();
			}

		} else if (actionId == R.id.instabug_btn_remove_attachment &&
				fragment.presenter != null) {
			((AttachmentsPresenter) fragment.presenter).removeAttachment(attachment);
		} else if (actionId == R.id.instabug_attachment_video_item) {
			String localPath = attachment.getLocalPath();
			if (localPath != null) {
				BackStackRecord transaction = new BackStackRecord(fragment.getFragmentManager());
				// The player is added on top of the current screen rather than replacing it, and
				// the back-stack entry lets back navigation pop it off again.
				transaction.doAddOp(R.id.instabug_fragment_container,
						VideoPlayerFragment.newInstance(localPath), "video_player", 1);
				transaction.addToBackStack("play video");
				transaction.g();
			} else {
				// The video is not ready yet: show the progress instead of the play icon
				ProgressBar progressBar = fragment.attachmentsAdapter.videoProgressBar;
				// Both visibility checks skip the setter when the view is already in the wanted
				// state or the adapter holds no such view.
				if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
					fragment.attachmentsAdapter.videoProgressBar.setVisibility(View.VISIBLE);
				}
				ImageView playIcon = fragment.attachmentsAdapter.videoPlayIcon;
				if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
					fragment.attachmentsAdapter.videoPlayIcon.setVisibility(View.GONE);
				}
			}
		}

		// Reached after every branch, including ids that match none of them, so the click runnable
		// is never left pending.
		Handler handler = fragment.clickHandler;
		if (handler != null)
			handler.removeCallbacks(fragment.clickRunnable);
		fragment.clickRunnable = null;
	}
}
