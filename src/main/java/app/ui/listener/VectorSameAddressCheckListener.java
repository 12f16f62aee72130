/*
 * Copies the communication address into the permanent address when the same-address box is ticked,
 * and clears the permanent address when the box is unticked.
 */
package app.ui.listener;

import android.view.View;

import app.ui.UiHelpers;
import in.lorvitor.app.activity.VectorDetailsActivity;

public class VectorSameAddressCheckListener implements  View.OnClickListener{

        public final VectorDetailsActivity activity;

        public VectorSameAddressCheckListener(VectorDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // The copy is a one-time snapshot; if the box is ticked while the communication
            // address is empty, the permanent field keeps whatever it held.
            if (activity.sameAsCommunicationCheck.isChecked() && !UiHelpers.isTextEmpty(activity.communicationAddressField)) {
                activity.permanentAddressField.setText(activity.communicationAddressField.getText().toString());
            } else if (!activity.sameAsCommunicationCheck.isChecked()) {
                activity.permanentAddressField.getText().clear();
            }
        }
    }
