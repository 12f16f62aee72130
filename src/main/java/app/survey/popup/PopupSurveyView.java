/*
 * Contract that the popup survey fragment implements: two dialog-showing methods, a follow-up
 * question step, and three answer callbacks that the dialog handlers invoke through the
 * presenter's view reference.
 */
package app.survey.popup;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.survey.models.Survey;

public interface PopupSurveyView extends BaseContract.View<Fragment> {
    void showPrimaryDialog(String dialogTitle, String dialogMessage, String positiveBtnTxt, String negativeBtnTxt);

    void showFollowUpQuestion(Survey survey);

    void showSecondaryDialog(String dialogTitle, String dialogMessage, String positiveBtnTxt, String negativeBtnTxt);

    void onPrimaryAnswered(Survey survey);

    void onSecondaryAnswersConfirmed(Survey survey);

    void onSecondaryAnswersChanged(Survey survey);
}
