package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.PaDashboardHandler;
import app.payment.ui.QrStickerFragment;
import app.payment.ui.UpiPaymentFragment;
import app.config.ApiConfig;
import app.response.PrefsManager;
import app.scanner.capture.CustomCaptureManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;
import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;
import in.lorvitor.app.paymentacceptance.activity.PADashboardScreen;
import in.lorvitor.app.paymentacceptance.utils.CustomScannerActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import rdservice.FingerprintRdService;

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

    /** From the launcher through login, OTP, PIN and Home's Payment Acceptance entry. */
    static PADashboardScreen paymentAcceptance(String mobile) {
        return (PADashboardScreen) AepsJobsTest.fromHome(mobile, "Payment Acceptance");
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

    /**
     * Plays the camera and its decoder: a frame showing the Aadhaar QR reaches the scanner's capture
     * manager as the decoded result.
     */
    static void scanQr(CustomScannerActivity scanner, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        SourceData source = new SourceData(frame, 240, 240, ImageFormat.NV21, 0);
        source.setCropRect(new Rect(0, 0, 240, 240));
        Method returnResult = CustomCaptureManager.class.getDeclaredMethod("returnResult", BarcodeResult.class);
        returnResult.setAccessible(true);
        returnResult.invoke(scanner.captureManager, new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), source));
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

    @Test
    public void choosingAnOptionWithTheChannelKycPendingRunsTheChannelEkyc() throws Exception {
        String mobile = AepsJobsTest.newAgent("PAYMENT_ACCEPTANCE");
        PADashboardScreen screen = paymentAcceptance(mobile);
        PaDashboardHandler home = (PaDashboardHandler) screen.navigator.currentFragment;
        DashboardJobsTest.await("the channel list", () -> !home.channelList.isEmpty());
        screen.findViewById(R.id.btnPaProceed).performClick();
        ChannelEkycActivity ekyc = (ChannelEkycActivity) AepsJobsTest.awaitScreen(screen, ChannelEkycActivity.class);

        ekyc.aadhaarEdit.setText("23412341");
        ekyc.nextButton.performClick();
        assertEquals(ekyc.getString(R.string.aadhaarError), String.valueOf(ekyc.aadhaarLayout.getError()));

        // The Aadhaar is read from the card's QR on the scanner screen.
        String aadhaar = AepsJobsTest.freshAadhaar();
        ekyc.aadhaarLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(ekyc).getNextStartedActivityForResult();
        assertEquals(911, scan.requestCode);
        CustomScannerActivity scanner = (CustomScannerActivity) AppHost.start(DashboardJobsTest.nextScreen(ekyc));
        scanQr(scanner, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"" + aadhaar
                + "\" name=\"Ravi Kumar\" gender=\"M\" yob=\"1990\" state=\"Maharashtra\" pc=\"411005\"/>");
        assertTrue(scanner.isFinishing());
        shadowOf(ekyc).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(aadhaar, ekyc.aadhaarEdit.getText().toString());

        ekyc.consentCheckBox.setChecked(true);
        ekyc.nextButton.performClick();
        DashboardJobsTest.await("the OTP step", () -> ekyc.ekycModel != null);
        SignInJobsTest.enterOtp(ekyc.ekycModel, mobile, "Channel eKYC");
        EkycScannerTypeActivity scanners = (EkycScannerTypeActivity) AepsJobsTest.awaitScreen(ekyc, EkycScannerTypeActivity.class);

        // A row tapped in its middle is picked; then the preselected first one again.
        tapMiddle(scanners.scannerList, 1);
        assertEquals(1, scanners.scannerAdapter.selectedPosition);
        tapMiddle(scanners.scannerList, 0);

        // No RD service app for the preselected scanner: its store page opens; installed, the capture runs.
        scanners.proceedButton.performClick();
        assertEquals("market://details?id=com.secugen.rdservice", AppHost.nextStarted(scanners).getDataString());
        FingerprintRdService rd = AppHost.installRdService("com.secugen.rdservice");
        AppHost.advance(5000);
        scanners.proceedButton.performClick();
        EkycFingerPrintScreen capture = (EkycFingerPrintScreen) SignInJobsTest.follow(scanners, EkycFingerPrintScreen.class);
        assertEquals(2, AppHost.handToRdService(capture, rd));
        String answer = AepsJobsTest.statusDialogText();
        assertTrue(answer, answer.contains("eKYC completed for Aadhaar XXXX-XXXX-" + aadhaar.substring(8)));
        JSONObject status = DashboardJobsTest.actionData(DashboardJobsTest.call("GET", ApiConfig.CHANNEL_STATUS_URL + mobile, PrefsManager.getUserToken(), null));
        assertTrue(status.toString(), status.getJSONArray("aeps_channel_kyc").toString().contains("{\"channel_id\":\"1\",\"status\":\"Done\"}"));
    }

    /** Taps the middle of the list's row at the position, as a finger does. */
    static void tapMiddle(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.advance(10);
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
        // No storage permission: Android 10 and later download without it.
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
