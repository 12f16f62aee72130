/*
 * Base for survey question fragments that turns taps, swipes and close actions into moves of the
 * host survey activity. initViews wires the container, close button and question text; touches go
 * to the shared SwipeGestureHandler and to a GestureDetector whose open and close gestures call
 * back here. Opening calls showSurveyQuestion, which sets the activity position from the survey
 * and question types and, when the activity is resumed, swaps in a new SurveyFragment. The survey
 * field comes from the activity in onCreate and is read by the click, gesture and resume handlers;
 * SwipeGestureHandler's static state is shared by all instances and reset on resume and destroy.
 */
package app.survey.question;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.Lifecycle;

import app.network.NetworkUtils;

import app.sdk.survey.ui.question.nps.NpsFragment;
import app.sdk.survey.ui.question.rating.fragment.RatingFragment;
import app.sdk.survey.ui.question.text.fragment.TextQuestionFragment;
import app.sdk.survey.ui.question.choice.fragment.MultiChoiceFragment;
import app.sdk.survey.ui.question.storerating.fragment.StoreRatingFragment;

import app.sdk.survey.model.SurveyQuestion;
import app.sdk.survey.ui.SurveyActivityCallback;
import app.sdk.survey.ui.SurveyActivityPresenter;
import app.sdk.survey.ui.SurveyPosition;
import app.sdk.survey.ui.gesture.GestureListenerAdapter;
import app.sdk.survey.ui.gesture.SwipeGestureHandler;

import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

public abstract class SurveyBaseFragment extends InstabugBaseFragment implements View.OnClickListener, View.OnTouchListener, SwipeGestureHandler.SwipeListener {

    public RelativeLayout container;
    public View shadowView;
    public Survey survey;
    public ImageView closeButton;
    public TextView questionText;
    public SurveyQuestion question;
    /**
     * Built on the first touch in onTouch and reused after that.
     */
    public GestureDetector gestureDetector;
    public SurveyFragmentPresenter presenter;

    public abstract String getDisplayName();

    /**
     * True for the four full-page question types; it turns off the right-to-left rotation and is
     * passed to SwipeGestureHandler.
     */
    public boolean usesFullScreenStyle() {
        return this instanceof StoreRatingFragment || this instanceof RatingFragment || this instanceof MultiChoiceFragment || this instanceof TextQuestionFragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Hides the host activity's toolbar while a question is shown.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setToolbarVisible(false);
        }

        // Without a context the view fields stay null and no listeners are set, so
        // limitLinesInLandscape does nothing and no clicks or touches arrive.
        if (getContext() == null) {
            return;
        }
        shadowView = findViewById(R.id.survey_shadow);
        closeButton = (ImageView) findViewById(R.id.survey_partial_close_btn);
        questionText = (TextView) view.findViewById(R.id.instabug_text_view_question);
        container = (RelativeLayout) findViewById(R.id.instabug_survey_dialog_container);
        container.setOnTouchListener(this);
        container.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // In right-to-left locales the compact layouts turn the whole root view 180 degrees;
        // full-screen styles keep their layout.
        if (!usesFullScreenStyle() && LocaleHelper.isRTL(getContext())) {
            view.setRotation(180);
        }
    }

    /**
     * Caps the question at three lines in landscape; does nothing while questionText is null, as
     * before initViews or after it returned early.
     */
    public void limitLinesInLandscape() {
        if (questionText != null && OrientationUtils.isInLandscape(getActivity())) {
            questionText.setMaxLines(3);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close button: an NPS survey closed from its NpsFragment counts as answered, and any
        // other survey is closed through the activity's presenter. The casts assume the host is a
        // SurveyActivity.
        if (id == R.id.survey_partial_close_btn) {
            Survey survey = this.survey;
            if (getActivity() != null) {
                if (survey.isNPSSurvey() && this instanceof NpsFragment) {
                    ((SurveyActivity) getActivity()).onSurveyAnswered(survey);
                } else {
                    ((SurveyActivity) getActivity()).presenter.closeSurvey(survey);
                }
            }
        } else if ((id == R.id.instabug_survey_dialog_container || id == R.id.instabug_text_view_question)
                && getActivity() != null) {
            // Tapping the container or the question text expands to the full question, unless the
            // activity already shows the secondary position.
            SurveyActivity activity = (SurveyActivity) getActivity();

            // Tapping does nothing while the survey is shown in the secondary position
            if (((SurveyActivityPresenter) activity.presenter).position != SurveyPosition.SECONDARY) {
                showSurveyQuestion(this.survey, false);
            }
        }
    }

    /**
     * Sets the position first, then swaps fragments. Survey type 2 or first question type 3 gives
     * PRIMARY; first question type 2 gives PRIMARY, then SECONDARY if any question has another
     * type, e.g. types [2, 2] stay PRIMARY while [2, 1] end at SECONDARY; any other first type
     * gives SECONDARY. A null or empty survey skips positioning but still swaps fragments.
     */
    public void showSurveyQuestion(Survey survey, boolean shouldShowKeybard) {
        if (getActivity() == null) {
            return;
        }

        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0) {
            if (survey.getType() == 2 || survey.getQuestions().get(0).type == 3) {
                ((SurveyActivity) getActivity()).showPosition(SurveyPosition.PRIMARY, true);
            } else if (survey.getQuestions().get(0).type == 2) {
                ((SurveyActivity) getActivity()).showPosition(SurveyPosition.PRIMARY, true);

                for (SurveyQuestion question : survey.getQuestions()) {
                    if (question.type != 2) {
                        ((SurveyActivity) getActivity()).showPosition(SurveyPosition.SECONDARY, true);
                        break;
                    }
                }
            } else {
                ((SurveyActivity) getActivity()).showPosition(SurveyPosition.SECONDARY, true);
            }
        }

        // Commits only while resumed, since committing after the state is saved throws
        // IllegalStateException; otherwise the position changes but the fragment stays.
        if (getActivity().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Zero resources mean no enter or exit animation.
                transaction.setCustomAnimations(
                        0,
                        0
                );

            Bundle bundle = new Bundle();
            bundle.putSerializable("survey", survey);
            // The new SurveyFragment gets the survey and the keyboard flag and replaces whatever
            // is in the fragment container.
            bundle.putBoolean("should_show_keyboard", shouldShowKeybard);
            Fragment fragment = new SurveyFragment();
            fragment.setArguments(bundle);

            transaction.replace(
                    R.id.instabug_fragment_container,
                    fragment,
                    null
            );

            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the store-rating fragment sets a position on resume: PRIMARY for a store-rating
        // survey, PARTIAL otherwise. The swipe reset below clears the last offset and direction,
        // so a fragment doesn't start from the previous one's swipe.
        if (this instanceof StoreRatingFragment && getActivity() != null && getActivity() instanceof SurveyActivity) {
            if (survey.isStoreRatingSurvey()) {
                ((SurveyActivity) getActivity()).showPosition(SurveyPosition.PRIMARY, true);
            } else {
                ((SurveyActivity) getActivity()).showPosition(SurveyPosition.PARTIAL, false);
            }
        }
        // Reset SwipeGestureHandler variables
        SwipeGestureHandler.lastOffset = -1f;
        SwipeGestureHandler.lastDirection = -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The survey is only set when the host is a SurveyActivity, and it is assigned before
        // super.onCreate; the click and gesture handlers dereference it.
        if (getActivity() instanceof SurveyActivity) {
            survey = ((SurveyActivity) getActivity()).currentSurvey;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clears the handler's static active view when this fragment is destroyed.
        SwipeGestureHandler.activeView = null;
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch hides the keyboard and feeds the swipe handler before gesture detection.
        NetworkUtils.hideKeyboard(getActivity());
        SwipeGestureHandler.handleTouch(view, event, usesFullScreenStyle(), false, this);

        if (gestureDetector == null) {
            // Only open and close gestures are acted on; start, end and cancel are ignored.
            gestureDetector = new GestureDetector(getContext(), new GestureListenerAdapter(new GestureListenerAdapter.GestureCallbacks() {
                @Override
                public void onOpenGesture() {
                    SurveyBaseFragment.this.onOpenGesture();
                }

                @Override
                public void onCloseGesture() {
                    SurveyBaseFragment.this.onCloseGesture();
                }

                @Override
                public void onGestureStart() {

                }

                @Override
                public void onGestureEnd() {

                }

                @Override
                public void onGestureCancel() {

                }
            }));
        }

        gestureDetector.onTouchEvent(event);
        // Returning true consumes the event stream, so the container keeps receiving moves after
        // the down event.
        return true;
    }

    @Override
    public void onOpenGesture() {
        // Unlike a tap, an open gesture expands even in the secondary position.
        showSurveyQuestion(survey, false);
    }

    @Override
    public void onCloseGesture() {
        // NPS surveys in their NpsFragment and type 2 surveys report as answered on close, and all
        // others ask the activity for a follow-up. Nothing happens if the host doesn't implement
        // SurveyActivityCallback.
        if ((survey.isNPSSurvey() && this instanceof NpsFragment) || // is NPS
                survey.getType() == 2) {
            if (getActivity() instanceof SurveyActivityCallback) {
                ((SurveyActivityCallback) getActivity()).onSurveyAnswered(survey);
            }
        } else {
            if (getActivity() instanceof SurveyActivityCallback) {
                ((SurveyActivityCallback) getActivity()).onSurveyFollowUp(survey);
            }
        }
    }
}
