package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.PaDashboardHandler;
import app.payment.ui.QrStickerFragment;
import app.payment.ui.UpiPaymentFragment;
import app.base.core.fragment.HomeFragment;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.OnBoardingScreen;
import in.lorvitor.app.activity.VerifyPinScreen;
import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.PADashboardScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment acceptance (PADashboardScreen) as an agent uses it after login and PIN, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAcceptanceJobsTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /**
     * From the launcher: the intro, login on this new phone with its OTP, the PIN set and typed, then Home's
     * Payment Acceptance entry.
     */
    static PADashboardScreen paymentAcceptance(String mobile) {
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        intro.skipButton.performClick();
        intro.getStartedButton.performClick();
        LoginScreen login = (LoginScreen) SignInJobsTest.follow(intro, LoginScreen.class);
        VerifyPinScreen pin = SignInJobsTest.setPin(SignInJobsTest.logInOnNewDevice(login, mobile, SignInJobsTest.PASSWORD), SignInJobsTest.PIN);
        DashboardNewActivity dashboard = (DashboardNewActivity) AppHost.start(SignInJobsTest.unlock(pin, SignInJobsTest.PIN));
        HomeFragment home = (HomeFragment) DashboardJobsTest.shownFragment(dashboard);
        View[] entry = new View[1];
        DashboardJobsTest.await("Home's Payment Acceptance entry", () -> {
            for (int i = 0; i < home.widgetList.getChildCount(); i++) {
                if ("Payment Acceptance".contentEquals(((TextView) home.widgetList.getChildAt(i)).getText())) {
                    entry[0] = home.widgetList.getChildAt(i);
                }
            }
            return entry[0] != null;
        });
        entry[0].performClick();
        PADashboardScreen screen = (PADashboardScreen) AppHost.start(DashboardJobsTest.nextScreen(dashboard));
        AppHost.advance(100);
        return screen;
    }

    /** Selects the option card at that position, taps Proceed and waits for the screen it pushes. */
    static Fragment choose(PADashboardScreen screen, int position) {
        PaDashboardHandler home = (PaDashboardHandler) screen.navigator.currentFragment;
        DashboardJobsTest.await("the channel list", () -> !home.channelList.isEmpty());
        home.optionList.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.btnPaProceed).performClick();
        DashboardJobsTest.await("the option's screen", () -> screen.navigator.currentFragment != home);
        return screen.navigator.currentFragment;
    }

    /** The text of the status dialog on top (AppUtils.showStatusDialog), or null. */
    static String statusDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(in.lorvitor.app.dmt.R.id.tvDialogDesc);
        return text == null ? null : text.getText().toString();
    }

    /** The bitmap the image view shows once the image loader has set it (through its cross-fade), or null. */
    static Bitmap shownBitmap(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.advance(10);
    }

    // ------------------------------------------------------------------ 1. open, tabs, options

    @Test
    public void openingShowsTheTabsAndThePaymentOptions() {
        PADashboardScreen screen = paymentAcceptance(SignInJobsTest.DEMO);
        assertEquals(4, screen.bottomTabLayout.getTabCount());
        PaDashboardHandler home = (PaDashboardHandler) screen.navigator.currentFragment;
        RecyclerView options = home.optionList;
        assertEquals(2, options.getAdapter().getItemCount());
        assertEquals(DashboardJobsTest.string(R.string.UPI_Payment),
                ((TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvChannelName)).getText().toString());
        assertEquals(DashboardJobsTest.string(R.string.QR_Sticker),
                ((TextView) options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvChannelName)).getText().toString());
        // Another tab shows its own page; Home comes back with its options.
        screen.bottomTabLayout.getTabAt(3).select();
        AppHost.advance(100);
        assertTrue(screen.navigator.currentFragment instanceof app.payment.ui.PaTabFragment);
        screen.bottomTabLayout.getTabAt(0).select();
        AppHost.advance(100);
        assertTrue(screen.navigator.currentFragment instanceof PaDashboardHandler);
    }

    // ------------------------------------------------------------------ 2. option with the channel eKYC done

    @Test
    public void choosingAnOptionWithTheChannelKycDoneOpensItsPage() {
        PADashboardScreen screen = paymentAcceptance(SignInJobsTest.DEMO);
        assertTrue(choose(screen, 0) instanceof UpiPaymentFragment);
        screen.onBackPressed();
        AppHost.advance(100);
        assertTrue(choose(screen, 1) instanceof QrStickerFragment);
    }

    // ------------------------------------------------------------------ 3. UPI request to a VPA

    @Test
    public void upiRequestShowsTheServersAnswerAndClearsTheFields() {
        PADashboardScreen screen = paymentAcceptance(SignInJobsTest.DEMO);
        UpiPaymentFragment upi = (UpiPaymentFragment) choose(screen, 0);
        upi.amountInput.setText("150.5");
        upi.upiIdInput.setText("ravi.okbank");
        upi.sendButton.performClick();
        AppHost.advance(100);
        assertEquals(DashboardJobsTest.string(R.string.Please_enter_valid_UPI_ID), statusDialogText());
        dismissDialog();

        upi.upiIdInput.setText("ravi@okbank");
        upi.mobileInput.setText("9876543210");
        upi.sendButton.performClick();
        DashboardJobsTest.await("the server's answer", () -> statusDialogText() != null);
        assertTrue(statusDialogText(), statusDialogText().startsWith("Payment request of Rs 150.50 sent to ravi@okbank"));
        assertEquals("", upi.amountInput.getText().toString());
        assertEquals("", upi.upiIdInput.getText().toString());
        assertEquals("", upi.mobileInput.getText().toString());
        assertTrue(upi.sendButton.isEnabled());
    }

    // ------------------------------------------------------------------ 4. static QR sticker

    @Test
    public void staticQrShowsTheServersImageAndDownloadSavesIt() {
        shadowOf((android.app.Application) AppHost.context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PADashboardScreen screen = paymentAcceptance(SignInJobsTest.DEMO);
        QrStickerFragment qr = (QrStickerFragment) choose(screen, 1);
        DashboardJobsTest.await("the QR image", () -> shownBitmap(qr.qrImageView) != null);
        // The server's QR code: dark modules on a light ground.
        Bitmap image = shownBitmap(qr.qrImageView);
        int dark = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            dark += image.getPixel(x, image.getHeight() / 2) == Color.BLACK ? 1 : 0;
        }
        assertTrue(dark > 0 && dark < image.getWidth());
        assertTrue(qr.qrUrl.startsWith("https://payments.example/api/qr/static-qr/"));

        qr.downloadButton.performClick();
        DownloadManager downloads = (DownloadManager) AppHost.context().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            String uri = null, file = null;
            while (queued.moveToNext()) {
                uri = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI));
                file = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            assertEquals(qr.qrUrl, uri);
            assertTrue(file, file.endsWith(".png"));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(DashboardJobsTest.string(R.string.Download_successfully_to_space)));
    }
}
