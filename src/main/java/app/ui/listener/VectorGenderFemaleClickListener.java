/*
 * Handles the female choice in the gender picker. It dismisses nomineeDialogA, then fills
 * genderField with the localized female string, so the field holds translated text rather than a
 * code.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorGenderFemaleClickListener implements View.OnClickListener {
        public final VectorDetailsActivity activity;
        public VectorGenderFemaleClickListener(VectorDetailsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            activity.nomineeDialogA.dismiss();
            activity.genderField.setText(activity.getString(R.string.female));
        }
    }
