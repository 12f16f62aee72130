/*
 * Runs a popup survey as a chain of yes/no dialogs over a survey passed in the fragment arguments.
 * initViews builds a PopupSurveyPresenter that holds the survey, then shows question 0 with its
 * first two answers as the button labels. The positive button either opens a second dialog for
 * question 1 when the multi-question flag is on, or records answer 0 on question 0 and reports the
 * survey. The negative button records answer 1 and opens a store-rating fragment for question 2.
 * Every handler reads and changes presenter.survey, reaches the view through presenter.view, and
 * ends by reporting to the host activity's callback.
 */
package app.survey.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.NetworkUtils;

import app.sdk.survey.ui.question.storerating.fragment.StoreRatingFragment;

import app.sdk.survey.config.SurveyFlags;
import app.sdk.survey.util.SurveyViewUtils;
import app.sdk.survey.model.SurveyQuestion;
import app.sdk.survey.ui.SurveyActivityCallback;

import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.ui.custom.InstabugAlertDialog;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Popup survey fragment.
 */
public class PopupSurveyFragment extends InstabugBaseFragment<PopupSurveyPresenter>
        implements PopupSurveyView {
    /**
     * Used as the index of the first question and of the first answer in an answer list.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set from the host context in onAttach; the answered paths end with onSurveyAnswered on it.
     */
    public SurveyActivityCallback callback;

    /**
     * Created in initViews, so the dialog handlers below depend on initViews having run first.
     */
    public PopupSurveyPresenter presenter;

    /**
     * On attach.
     *
     * @param context the context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that doesn't implement the callback fails here at attach time with
            // IllegalStateException, instead of later when an answer is reported.
            callback = (SurveyActivityCallback) context;
        } catch (ClassCastException ignored) {
            throw new IllegalStateException(
                    "Survey Activity must implement SurveyActivityCallback");
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes such as rotation;
        // onAttach still reassigns callback to the new host.
        setRetainInstance(true);
    }

    /**
     * Gets layout.
     *
     * @return the layout
     */
    @Override
    public int getLayout() {
        return R.layout.instabug_dialog_popup_survey;
    }

    /**
     * Needs arguments that hold a Survey under KEY_SURVEY_ARGUMENT, since getArguments() is
     * dereferenced without a check. With no questions, a null question 0, or fewer than two
     * answers, no dialog is shown.
     */
    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        //Gets bundled arguments
        Survey mSurvey = (Survey) getArguments().getSerializable("KEY_SURVEY_ARGUMENT");

        presenter = new PopupSurveyPresenter(this, mSurvey);

        List<SurveyQuestion> questions = presenter.survey.getQuestions();
        if (questions != null && !questions.isEmpty()) {
            SurveyQuestion question0 = presenter.survey.getQuestions().get(DEFAULT_VALUE);
            // The view is reached through the presenter, which was given this fragment just above.
            PopupSurveyView view = presenter.view.get();

            if (view != null && question0 != null) {
                ArrayList<String> answers = question0.answers;
                //Dialog shouldn't be shown if there are fewer than 2 answers
                if (answers != null && answers.size() >= 2) {
                    // No title; answer 0 labels the positive button and answer 1 the negative one,
                    // e.g. answers ["Yes", "No"] make Yes the positive button.
                    view.showPrimaryDialog(null, question0.text, answers.get(0), answers.get(1));
                }
            }
        }

    }

    @Override
    public void showPrimaryDialog(String dialogTitle, String dialogMessage, String positiveBtnTxt, String negativeBtnTxt) {
        // Shows a popup dialog with a message and positive and negative buttons
        InstabugAlertDialog.showAlertDialog(
                getActivity(),
                null,
                dialogMessage,
                positiveBtnTxt,
                negativeBtnTxt,
                false,
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    // Positive on question 0 with the multi-question flag on: nothing is recorded
                    // yet, and a second dialog for question 1 is shown instead; answers are stored
                    // only when that dialog is answered.
                    if (SurveyFlags.isMultiQuestionEnabled()) {
                        ArrayList<SurveyQuestion> allQuestions = presenter.survey.getQuestions();
                        // Fewer than two questions, a null question 1, or fewer than two answers
                        // on it means the positive button does nothing in this mode.
                        if ( allQuestions != null && allQuestions.size() >= 2) {
                            SurveyQuestion question = allQuestions.get(1);
                            PopupSurveyView view = presenter.view.get();

                            if (view != null && question != null) {
                                ArrayList<String> answers = question.answers;
                                //Dialog shouldn't be shown if there are fewer than 2 answers
                                if (answers != null && answers.size() >= 2) {
                                    view.showSecondaryDialog(null,
                                            question.text,
                                            answers.get(0),
                                            answers.get(1));
                                }//end nested if
                            }//End if
                        }//End check on questions size
                    } else {
                        // Single-question mode: store answer 0 on question 0 and report at once,
                        // e.g. answers ["Yes", "No"] store Yes.
                        List<SurveyQuestion> questions = presenter.survey.getQuestions();
                        if (questions != null && !questions.isEmpty()) {
                            ArrayList<String> answers = questions.get(0).answers;
                            if (answers != null && !answers.isEmpty()) {
                                //Sets the answer of question
                                questions.get(0).setAnswer(answers.get(0));
                                PopupSurveyView view = presenter.view.get();
                                if (null != view) {
                                    view.onPrimaryAnswered(presenter.survey);
                                }
                            }
                        }
                    }
                },
                (dialog, which) -> {

                    // Negative on question 0: stops quietly unless question 0 exists with at least
                    // two answers, then stores answer 1 and asks for the follow-up question.
                    ArrayList<SurveyQuestion> allQuestions = presenter.survey.getQuestions();
                    if (allQuestions == null || allQuestions.isEmpty()) {
                        return;
                    }
                    SurveyQuestion question = presenter.survey.getQuestions().get(0);
                    if (question == null) {
                        return;
                    }
                    ArrayList<String> answers = question.answers;
                    if (answers == null || answers.size() < 2) {
                        return;
                    }
                    question.setAnswer(answers.get(1));
                    PopupSurveyView view = presenter.view.get();
                    if (view == null) return;
                    // showFollowUpQuestion needs at least three questions, so with only two the
                    // answer is set but no further screen appears.
                    view.showFollowUpQuestion(presenter.survey);

                });
    }

    /**
     * Second dialog, for question 1: both buttons keep answer 0 on question 0; they differ in the
     * answer stored on question 1 and in how the result is reported.
     */
    @Override
    public void showSecondaryDialog(String dialogTitle, String dialogMessage, String positiveBtnTxt, String negativeBtnTxt) {
        // Shows a popup dialog with a message and positive and negative buttons

        InstabugAlertDialog.showAlertDialog(
                getActivity(),
                null,
                dialogMessage,
                positiveBtnTxt,
                negativeBtnTxt,
                false,
                (dialog, which) -> {
                    List<SurveyQuestion> allQuestions = presenter.survey.getQuestions();
                    if (allQuestions != null && allQuestions.size() >= 2) {
                        // Answers are recorded only with at least two questions and a non-empty
                        // answer list on question 0.
                        ArrayList<String> answers0 = presenter.survey.getQuestions().get(0).answers;
                        if (answers0 != null && !answers0.isEmpty()) {

                            //A positive answer means both questions have the first
                            //answer as the submitted answer
                            presenter.survey.getQuestions().get(0).setAnswer(presenter.survey.getQuestions().get(0).answers.get(DEFAULT_VALUE));
                            //Sets answer of question 1 based on response
                            presenter.survey.getQuestions().get(1).setAnswer(presenter.survey.getQuestions().get(1).answers.get(DEFAULT_VALUE));
                        }
                    }
                    // The rate event and the confirmation run whether or not the answers above
                    // were set.
                    presenter.survey.addRateEvent();
                    PopupSurveyView view = presenter.view.get();
                    if (view != null) {
                        view.onSecondaryAnswersConfirmed(presenter.survey);
                    }
                },
                (dialog, which) -> {
                    // Negative: question 1 gets answer 1. Unlike the positive button, nothing is
                    // reported unless question 0 has two or more answers, e.g. with one answer on
                    // question 0 the tap has no effect.
                    List<SurveyQuestion> allQuestions = presenter.survey.getQuestions();
                    if (allQuestions != null && allQuestions.size() >= 2) {
                        ArrayList<String> answers0 = presenter.survey.getQuestions().get(0).answers;
                        if (answers0 != null && answers0.size() >= 2) {

                            //A negative answer keeps the first answer on the first question
                            //and sets the second answer on the second question.
                            //Index 0 is primary, 1 is secondary
                            presenter.survey.getQuestions().get(0).setAnswer(presenter.survey.getQuestions().get(0).answers.get(DEFAULT_VALUE));
                            //Sets answer of question 1 based on response
                            presenter.survey.getQuestions().get(1).setAnswer(presenter.survey.getQuestions().get(1).answers.get(1));
                            PopupSurveyView view = presenter.view.get();
                            if (view != null) {
                                view.onSecondaryAnswersChanged(presenter.survey);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPrimaryAnswered(Survey survey) {
        callback.onSurveyAnswered(survey);
    }

    /**
     * Only the confirmed path calls prepareForExit before reporting; the changed and primary paths
     * report directly.
     */
    @Override
    public void onSecondaryAnswersConfirmed(Survey survey) {
        SurveyViewUtils.prepareForExit(getContext());
        callback.onSurveyAnswered(survey);
    }

    @Override
    public void onSecondaryAnswersChanged(Survey survey) {
        callback.onSurveyAnswered(survey);
    }

    @Override
    public void showFollowUpQuestion(Survey survey) {
        // The follow-up is the third question, so nothing is shown with fewer than three
        // questions.
        List<SurveyQuestion> surveyQuestions = survey.getQuestions();
        if (surveyQuestions == null || surveyQuestions.size() < 3) {
            return;
        }
        SurveyQuestion followupQuestion = surveyQuestions.get(2);
        // Puts the survey and question 2 in the arguments under survey and question, then replaces
        // the current fragment with a StoreRatingFragment that flies in from and out to the
        // bottom.
        FragmentManager fragmentManager = getFragmentManager();
        // opens question's fragment
        Bundle questionBundle = new Bundle();
        questionBundle.putSerializable("survey", survey);
        questionBundle.putSerializable("question", followupQuestion);

        Fragment oneOfTypeFragment = new StoreRatingFragment();
        oneOfTypeFragment.setArguments(questionBundle);

        NetworkUtils.replaceFragment(fragmentManager,
                oneOfTypeFragment,
                R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
    }

}
