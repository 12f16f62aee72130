/*
 * Validates the add-complaint form and submits it through the activity, choosing between a plain
 * submit and a submit with an image. The type flags and the selected ids live in static fields of
 * AddComplaintActivity, so this listener both reads and writes that shared state; serviceId and
 * complaintTypeId are set here just before being parsed into the submit call. Every click first
 * disables the save button and posts a delayed task before any validation runs.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.ui.UiHelpers;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.AddComplaintActivity;

import java.io.PrintStream;
import java.util.Objects;

import live.mpay.R;

public final class AddComplaintSubmitClickListener implements View.OnClickListener {
    private final AddComplaintActivity activity;


    public AddComplaintSubmitClickListener(AddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AddComplaintActivity screen = this.activity;
        MaterialButton button = screen.saveButton;
        // The button is disabled before validation, so even a rejected form leaves it disabled.
        // AddComplaintDelayedTask is posted to the returned handler to run 400 ms later.
        final android.os.Handler disabledButton = UiHelpers.setButtonEnabled(button, false);
        disabledButton.postDelayed(new AddComplaintDelayedTask(screen), 400L);
        boolean isValid = true;
        String _Comp_Etype = UiHelpers.getTrimmedTextNonNull(AddComplaintActivity.complaintTypeInput);
        String _Comp_Itype = UiHelpers.getTrimmedTextNonNull(AddComplaintActivity.issueTypeInput);

        Editable dateText = screen.dateInput.getText();
        // The date is read without the non-null helper, so a null Editable fails at once with
        // NullPointerException.
        Objects.requireNonNull(dateText);
        String _Comp_Ddate = dateText.toString().trim();
        String _Comp_Comm = UiHelpers.getTrimmedTextNonNull(screen.commentsInput);

        // The checks form a chain: complaint type, then issue type, then comments. Each later
        // field is checked only after the earlier ones pass, so at most one new error appears per
        // tap and the first empty field wins.
        if (TextUtils.isEmpty(_Comp_Etype)) {
            // The same layout gets either a service-worded or a complaint-worded message,
            // depending on the static isServiceLabel flag.
            if (AddComplaintActivity.isServiceLabel) {
                TextInputLayout textInputLayout = screen.complaintTypeLayout;
                UiHelpers.showErrorFromResource(screen.context, R.string.Select_valid_Service, textInputLayout);
            } else {
                TextInputLayout textInputLayout = screen.complaintTypeLayout;
                UiHelpers.showErrorFromResource(screen.context, R.string.Select_valid_Complaint_type, textInputLayout);
            }
            isValid = false;

        } else {
            screen.complaintTypeLayout.setError(null);

            if (TextUtils.isEmpty(_Comp_Itype)) {
                TextInputLayout issueLayout = screen.issueTypeLayout;
                UiHelpers.showErrorFromResource(screen.context, R.string.Select_valid_Issue_type, issueLayout);
                isValid = false;
            } else {
                screen.issueTypeLayout.setError(null);

                if (TextUtils.isEmpty(_Comp_Comm)) {
                    TextInputLayout commentsLayout = screen.commentsLayout;
                    UiHelpers.showErrorFromResource(screen.context, R.string.Comments_are_mandatory, commentsLayout);
                    isValid = false;
                } else {
                    screen.commentsLayout.setError(null);
                }
            }
        }

        if (isValid  ) {
            // In service mode the chosen id becomes serviceId and complaintTypeId is forced to
            // "0"; otherwise the roles are reversed. For example, selectedTypeId "7" in service
            // mode submits complaintTypeId 0 and serviceId 7.
            if (AddComplaintActivity.isServiceMode) {
                AddComplaintActivity.complaintTypeId = "0";
                AddComplaintActivity.serviceId = AddComplaintActivity.selectedTypeId;
            } else {
                AddComplaintActivity.serviceId = "0";
                AddComplaintActivity.complaintTypeId = AddComplaintActivity.selectedTypeId;
            }
            PrintStream printStream = System.out;
            UiHelpers.printAppended(UiHelpers.newBuilderWith("selectedImagePath11111:"), screen.selectedImagePath, printStream);

            printStream = System.out;
            UiHelpers.printAppended(UiHelpers.newBuilderWith("selectedImagePath_strScreenshotImagePath:"), screen.screenshotImagePath, printStream);

            // A picked image path takes priority. With none, a non-empty screenshot path is copied
            // into selectedImagePath and sent. With neither, the plain submit is used, passing "0"
            // as its last argument.
            if (screen.selectedImagePath == null) {
                if (!screen.screenshotImagePath.equalsIgnoreCase("")) {
                    screen.submitComplaintWithImage(screen.selectedImagePath=screen.screenshotImagePath, Integer.parseInt(AddComplaintActivity.complaintTypeId), AddComplaintActivity.isServiceMode, Integer.parseInt(AddComplaintActivity.issueTypeId), Integer.parseInt(AddComplaintActivity.serviceId), UiHelpers.getTrimmedTextInput(screen.dateInput), UiHelpers.getTrimmedTextInput(screen.commentsInput), "", "");
                } else {
                    screen.submitComplaint(Integer.parseInt(AddComplaintActivity.complaintTypeId), AddComplaintActivity.isServiceMode, Integer.parseInt(AddComplaintActivity.issueTypeId), Integer.parseInt(AddComplaintActivity.serviceId), UiHelpers.getTrimmedTextInput(screen.dateInput), UiHelpers.getTrimmedTextInput(screen.commentsInput), "", "", "0");
                }

            } else {
                screen.submitComplaintWithImage(screen.selectedImagePath, Integer.parseInt(AddComplaintActivity.complaintTypeId), AddComplaintActivity.isServiceMode, Integer.parseInt(AddComplaintActivity.issueTypeId), Integer.parseInt(AddComplaintActivity.serviceId), UiHelpers.getTrimmedTextInput(screen.dateInput), UiHelpers.getTrimmedTextInput(screen.commentsInput), "", "");
            }
        }
    }
}
