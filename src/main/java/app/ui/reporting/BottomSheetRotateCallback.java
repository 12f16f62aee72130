/*
 * Reacts to the reporting sheet's bottom-sheet movement: while sliding it turns the arrow, and on
 * each state change it stores the state in a static field, sets the content's bottom padding and
 * applies the fragment's collapsed or expanded layout.
 */
package app.ui.reporting;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.library.Instabug;
import com.instabug.library.view.ViewUtils;

public class BottomSheetRotateCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final ReportingSheetFragment fragment;

	public BottomSheetRotateCallback(ReportingSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset) {
		// The arrow turns linearly with the offset: 1 when expanded gives 0 degrees, 0.5 gives 90,
		// and 0 when collapsed gives 180.
		fragment.arrowImageView.setRotation(180 * (1 - slideOffset));
	}

	@Override
	public void onStateChanged(@NonNull View bottomSheet, int newState) {
		ReportingSheetFragment.DEFAULT_ORIENTATION_LOCK = newState;
		if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
			// Collapsed gets no bottom padding and expanded gets 130dp; dragging and settling keep
			// the last padding set.
			fragment.contentContainer.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 0f));
		} else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
			fragment.contentContainer.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 130f));
		}

		// Collapsing takes priority whenever keepCollapsed is set, or during a drag when
		// collapseOnDrag is set; any other state but collapsed applies the expanded layout.
		if ((newState == BottomSheetBehavior.STATE_DRAGGING && fragment.collapseOnDrag) || fragment.keepCollapsed) {
			fragment.applyCollapsedState();
		} else if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
			fragment.applyExpandedState();
		} else {
			fragment.applyCollapsedState();
		}
	}
}
