package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.db.LocalStore;
import app.response.PrefsManager;

import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.OnBoardingScreen;
import in.lorvitor.app.activity.SplashScreen;
import in.lorvitor.app.activity.VerifyPinScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the intro on the first start, then the splash screen's routing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    private static String started(Activity activity) {
        Intent next = AppHost.nextStarted(activity);
        assertNotNull("no screen was started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsThePagesAndGetStartedLeadsToLogin() {
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        assertEquals(3, intro.pagerAdapter.getCount());
        assertEquals(View.INVISIBLE, intro.getStartedButton.getVisibility());

        intro.nextButton.performClick();
        intro.nextButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.getStartedButton.getVisibility());

        intro.getStartedButton.performClick();
        assertEquals(LoginScreen.class.getName(), started(intro));
        assertTrue(intro.isFinishing());

        // The next start skips the intro.
        Activity again = AppHost.start(AppHost.launcherIntent());
        assertEquals(SplashScreen.class.getName(), started(again));
    }

    @Test
    public void skipShowsTheLastPage() {
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        intro.skipButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.getStartedButton.getVisibility());
        assertEquals(View.INVISIBLE, intro.nextButton.getVisibility());
    }

    @Test
    public void splashOpensLoginWhenNoPinIsSaved() {
        Activity splash = AppHost.start(new Intent(AppHost.context(), SplashScreen.class));
        AppHost.advance(2400);
        assertEquals(LoginScreen.class.getName(), started(splash));
    }

    @Test
    public void splashWithASavedPinFetchesTheMissingDataAndOpensThePinScreen() {
        Context context = AppHost.context();
        new PrefsManager(context);
        PrefsManager.setUserToken(AppHost.serverToken("9999999999", "Test@1234"));
        new PrefsManager(context).setUserPinSaved(true);
        LocalStore store = new LocalStore(context);

        Activity splash = AppHost.start(new Intent(context, SplashScreen.class));
        assertTrue("the server's answers were not cached", AppHost.waitFor(
                () -> store.getCacheData(30) != null && store.getCacheData(31) != null));
        assertTrue(store.getCacheData(30).contains("services"));

        AppHost.advance(2400);
        assertEquals(VerifyPinScreen.class.getName(), started(splash));
    }
}
