/*
 * Builds the thank-you screen shown after a survey. initViews reads the Survey from the fragment
 * arguments and picks the title and subtitle by survey type. It colours the title and image from
 * the Instabug theme and shows or hides the powered-by area through the presenter's weak view
 * reference. initViews reads presenter.view, so the presenter created in onCreate must already
 * exist. Entrance animations are passed to a ThanksAnimationListener that starts them on layout,
 * and the image's bottom margin changes when the hosting SurveyActivity's presenter reports
 * PRIMARY.
 */
package survey.thanks;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import c.i.e.x0.d.h_2;
import c.i.f.r.d_2;
import c.i.f.r.e_2;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.Colorizer;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import java.lang.ref.WeakReference;

public class ThanksFragment extends InstabugBaseFragment<ThanksPresenter> implements ThanksView {

    public static final int DEFAULT_TYPE = 0;
    /**
     * These views are public so ThanksAnimationListener can reach them, and they stay null until
     * initViews assigns them.
     */
    public TextView titleView;
    public TextView subtitleView;
    public ImageView thanksImage;
    public LinearLayout poweredByContainer;

    @Override
    public int getLayout() {
        return R.layout.instabug_survey_fragment_thanks_dialog;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        thanksImage = (ImageView) findViewById(R.id.instabug_img_thanks);
        titleView = (TextView) findViewById(R.id.txt_thanks_title);
        subtitleView = (TextView) findViewById(R.id.txtSubTitle);

        // title text depends on the survey type
        String title = "";
        // The view is held weakly, so if it has been cleared or there is no survey argument, the
        // title stays empty.
        ThanksView titleViewRef = presenter.view.get();
        Survey titleSurvey = getSurvey();
        if (titleViewRef != null && titleSurvey != null) {
            Fragment viewContext = titleViewRef.getViewContext();
            int type = titleSurvey.getType();
            // Types 0 and 2 go through PlaceHolderUtils with a custom-text key, type 1 uses the
            // survey's thank-you title as is, and any other type leaves the empty string.
            if (type == 0) {
                title = PlaceHolderUtils.getPlaceHolder(
                        InstabugCustomTextPlaceHolder.Key.SURVEYS_CUSTOM_THANKS_TITLE,
                        titleSurvey.getThankYouTitle());
            } else if (type == 1) {
                title = titleSurvey.getThankYouTitle();
            } else if (type == 2) {
                // For the store-rating type the default text comes from a string resource read
                // through the view's Fragment, not from the survey.
                title = PlaceHolderUtils.getPlaceHolder(
                        InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_TITLE,
                        viewContext.getString(R.string.instabug_store_rating_survey_thanks_title));
            }
        }
        titleView.setText(title);

        // subtitle text depends on the survey type
        String subtitle = "";
        // This repeats the title lookup with the subtitle keys and the survey's thank-you message,
        // so the same type rules apply.
        ThanksView subtitleViewRef = presenter.view.get();
        Survey subtitleSurvey = getSurvey();
        if (subtitleViewRef != null && subtitleSurvey != null) {
            Fragment viewContext = subtitleViewRef.getViewContext();
            int type = subtitleSurvey.getType();
            if (type == 0) {
                subtitle = PlaceHolderUtils.getPlaceHolder(
                        InstabugCustomTextPlaceHolder.Key.SURVEYS_CUSTOM_THANKS_SUBTITLE,
                        subtitleSurvey.getThankYouMessage());
            } else if (type == 1) {
                subtitle = subtitleSurvey.getThankYouMessage();
            } else if (type == 2) {
                subtitle = PlaceHolderUtils.getPlaceHolder(
                        InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_SUBTITLE,
                        viewContext.getString(R.string.instabug_store_rating_survey_thanks_subtitle));
            }
        }
        subtitleView.setText(subtitle);

        // This must be found before the showPoweredBy call below, because that method passes this
        // field on.
        poweredByContainer = (LinearLayout) findViewById(R.id.instabug_pbi_container);
        // Only the light theme uses the primary colour for the title; every other theme gets
        // white.
        if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            titleView.setTextColor(Instabug.getPrimaryColor());
        } else {
            titleView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }

        thanksImage.setColorFilter(Instabug.getPrimaryColor());
        Drawable thanksBackgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_thanks_background);
        thanksImage.setBackgroundDrawable(Colorizer
                .getPrimaryColorTintedDrawable(thanksBackgroundDrawable));

        // white labeling hides the "powered by" footer
        WeakReference<ThanksView> viewReference = presenter.view;
        // If the presenter has no reference or the view was cleared, neither hide nor show runs
        // and the layout's default visibility stays.
        if (viewReference != null) {
            ThanksView thanksView = viewReference.get();
            if (thanksView != null) {
                if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                    thanksView.hidePoweredBy();
                } else {
                    thanksView.showPoweredBy();
                }
            }
        }

        Animation scaleAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.ib_srv_anim_fade_in_scale
        );

        Animation firstFlyAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.ib_srv_anim_fly_in
        );
        // The fly-in is loaded a second time instead of reusing the first object, because the
        // start offset belongs to the Animation; one shared instance would give both texts the
        // same offset.
        Animation secondFlyAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.ib_srv_anim_fly_in
        );
        // The offsets stagger the texts: the title starts 300 ms after the animations begin and
        // the subtitle 400 ms after, while the image scales from 0 ms.
        firstFlyAnimation.setStartOffset(300);
        secondFlyAnimation.setStartOffset(400);

        // Starting the animations from a layout callback means they run once the views have been
        // measured and placed.
        titleView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ThanksAnimationListener(
                        this, scaleAnimation, firstFlyAnimation, secondFlyAnimation));

        // The casts expect the host to be a SurveyActivity whose presenter is a d_2, and the
        // margin changes only when its b field equals e_2.PRIMARY.
        if (getActivity() != null && ((d_2) ((SurveyActivity) getActivity()).presenter).b != null
                && ((d_2) ((SurveyActivity) getActivity()).presenter).b == e_2.PRIMARY) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thanksImage.getLayoutParams();
            // setMargins takes pixels, so this leaves 16 px below the image, not 16 dp.
            params.setMargins(0, 0, 0, 16);
            thanksImage.setLayoutParams(params);
        }
    }

    /**
     * Returns the Survey stored under "key_survey", or null when no arguments were set; initViews
     * calls this once for the title and once for the subtitle.
     */
    public final Survey getSurvey() {
        if (getArguments() != null) {
            return (Survey) getArguments().getSerializable("key_survey");
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the presenter exists before initViews reads its view reference.
        presenter = new ThanksPresenter(this);
    }

    @Override
    public void hidePoweredBy() {
        // The container is looked up again in the root view instead of using poweredByContainer,
        // and nothing happens while the fragment has no view.
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.instabug_pbi_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void showPoweredBy() {
        // This passes the context and the container found in initViews to h_2.o; before that
        // assignment the container is null.
        h_2.o(getContext(), poweredByContainer);
    }
}
