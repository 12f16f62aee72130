/*
 * Keeps the reporting sheet collapsed: every state change reported by the bottom-sheet behavior,
 * an expand or drag included, is answered by setting the state back to collapsed.
 */
package app.ui.reporting;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final ReportingSheetFragment fragment;

	public BottomSheetStateCallback(ReportingSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset) {

	}

	@Override
	public void onStateChanged(@NonNull View bottomSheet, int newState) {
		fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}
}
