/*
 * Holds the survey that the popup fragment shows; the fragment reads and changes this public field
 * directly, and the base presenter gets the view.
 */
package app.survey.popup;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.survey.models.Survey;

public class PopupSurveyPresenter extends BasePresenter<PopupSurveyView> implements BaseContract.Presenter {

    public Survey survey;

    public PopupSurveyPresenter(PopupSurveyView view, Survey survey) {
        super(view);
        this.survey = survey;
    }
}
