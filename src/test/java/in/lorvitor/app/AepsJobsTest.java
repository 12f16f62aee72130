package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.aeps.receipt.AepsFragment;
import app.base.core.fragment.HomeFragment;
import app.aeps.util.AadhaarValidator;
import app.config.ApiConfig;
import app.response.PrefsManager;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.OnBoardingScreen;
import in.lorvitor.app.activity.VerifyPinScreen;
import in.lorvitor.app.aeps.activity.AepsActivity;
import in.lorvitor.app.aeps.activity.BankListActivity;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;
import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import rdservice.FingerprintRdService;

/**
 * The AEPS and Aadhaar Pay jobs, run as an agent would from login and PIN, against the stand-in
 * server, with the fingerprint RD service stand-in (stubs/rdservice) as the scanner's app.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsJobsTest {

    static final String PASSWORD = SignInJobsTest.PASSWORD;
    static final String PIN = SignInJobsTest.PIN;

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    // ------------------------------------------------------------------ helpers

    /** A new agent whose back office turned the service on; its mobile number. */
    static String newAgent(String service) throws Exception {
        String mobile = DashboardJobsTest.signUp("");
        DashboardJobsTest.call("POST", "https://api.service.example/stub/activate-service", null,
                new JSONObject().put("mobile", mobile).put("service_code", service).toString());
        return mobile;
    }

    /**
     * From the launcher: the intro, login on this new phone with its OTP, the PIN set and typed, then
     * Home's entry of that name; the module's screen it opens.
     */
    static Activity fromHome(String mobile, String entryName) {
        DashboardJobsTest.grantModulePermissions();
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        intro.skipButton.performClick();
        intro.getStartedButton.performClick();
        LoginScreen login = (LoginScreen) SignInJobsTest.follow(intro, LoginScreen.class);
        VerifyPinScreen pin = SignInJobsTest.setPin(SignInJobsTest.logInOnNewDevice(login, mobile, PASSWORD), PIN);
        DashboardNewActivity dashboard = (DashboardNewActivity) AppHost.start(SignInJobsTest.unlock(pin, PIN));
        HomeFragment home = (HomeFragment) DashboardJobsTest.shownFragment(dashboard);
        View[] entry = new View[1];
        DashboardJobsTest.await("Home's " + entryName + " entry", () -> {
            for (int i = 0; i < home.widgetList.getChildCount(); i++) {
                if (entryName.contentEquals(((TextView) home.widgetList.getChildAt(i)).getText())) {
                    entry[0] = home.widgetList.getChildAt(i);
                }
            }
            return entry[0] != null;
        });
        entry[0].performClick();
        Activity module = AppHost.start(DashboardJobsTest.nextScreen(dashboard));
        AppHost.advance(100);
        return module;
    }

    static AepsFragment homeForm(AepsActivity aeps) {
        return (AepsFragment) aeps.fragmentNavigator.currentFragment;
    }

    /** Taps the form's bank field and the bank's row in the picker; the pick returns to the module. */
    static void pickBank(AepsActivity aeps, String name) {
        homeForm(aeps).bankField.performClick();
        Intent request = AppHost.nextStarted(aeps);
        BankListActivity picker = (BankListActivity) AppHost.start(request);
        DashboardJobsTest.await("the banks", () -> picker.bankAdapter != null && picker.bankAdapter.getItemCount() > 0);
        int row = 0;
        while (!name.equals(picker.bankAdapter.bankList.get(row).bankName)) {
            row++;
        }
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 480, 2000);
        picker.recyclerView.getChildAt(row).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(aeps).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(name, homeForm(aeps).bankField.getText().toString());
    }

    /** Waits until the activity starts the screen (passing over the system's permission prompts) and brings it up. */
    static Activity awaitScreen(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        DashboardJobsTest.await(expected.getSimpleName(), () -> (next[0] = DashboardJobsTest.nextScreen(from)) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return AppHost.start(next[0]);
    }

    /** A valid Aadhaar number (Verhoeff check digit) that no account uses yet. */
    static String freshAadhaar() {
        Random random = new Random();
        String aadhaar;
        do {
            aadhaar = (2 + random.nextInt(8)) + String.format("%011d", (long) (random.nextDouble() * 1e11));
        } while (!AadhaarValidator.isValid(aadhaar));
        return aadhaar;
    }

    /** The shown status dialog's text (transaction_status_dialog), waiting until one shows. */
    static String statusDialogText() {
        DashboardJobsTest.await("the status dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvDialogDesc) != null;
        });
        return DashboardJobsTest.dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc);
    }

    // ------------------------------------------------------------------ 4. channel eKYC

    @Test
    public void channelEkycSendsTheOtpThenTheCapturedFingerprintCompletesIt() throws Exception {
        String mobile = newAgent("AEPS");
        AepsActivity aeps = (AepsActivity) fromHome(mobile, "AEPS");
        AepsFragment form = homeForm(aeps);
        form.aadhaarField.setText(freshAadhaar());
        form.mobileField.setText("9876543210");
        form.amountField.setText("500");
        pickBank(aeps, "Canara Bank");
        form.proceedButton.performClick();
        // The AEPS channel's KYC is pending for a new agent: its eKYC opens.
        ChannelEkycActivity ekyc = (ChannelEkycActivity) awaitScreen(aeps, ChannelEkycActivity.class);

        ekyc.aadhaarEdit.setText("23412341");
        ekyc.nextButton.performClick();
        assertEquals(ekyc.getString(in.lorvitor.app.aeps.R.string.aadhaarError), String.valueOf(ekyc.aadhaarLayout.getError()));

        String aadhaar = freshAadhaar();
        ekyc.aadhaarEdit.setText(aadhaar);
        ekyc.consentCheckBox.setChecked(true);
        ekyc.nextButton.performClick();
        AppHost.advance(500);
        DashboardJobsTest.await("the OTP dialog", () -> ekyc.ekycHelper != null);
        SignInJobsTest.enterOtp(ekyc.ekycHelper, mobile, "Channel eKYC");
        EkycScannerTypeActivity scanners = (EkycScannerTypeActivity) AppHost.start(SignInJobsTest.awaitStarted(ekyc));

        // The preselected scanner's RD service app is not on the phone: its store page opens.
        scanners.btnProceed.performClick();
        assertEquals("market://details?id=com.secugen.rdservice", AppHost.nextStarted(scanners).getDataString());
        FingerprintRdService rd = AppHost.installRdService("com.secugen.rdservice");
        AppHost.advance(5000);
        scanners.btnProceed.performClick();
        EkycFingerPrintScreen capture = (EkycFingerPrintScreen) SignInJobsTest.follow(scanners, EkycFingerPrintScreen.class);
        assertEquals(2, AppHost.handToRdService(capture, rd));
        assertTrue(rd.lastOptions.contains("fType='2'"));
        String answer = statusDialogText();
        assertTrue(answer, answer.contains("eKYC completed for Aadhaar XXXX-XXXX-" + aadhaar.substring(8)));
        JSONObject status = DashboardJobsTest.actionData(DashboardJobsTest.call("GET", ApiConfig.CHANNEL_STATUS_URL + mobile, PrefsManager.getUserToken(), null));
        assertTrue(status.toString(), status.getJSONArray("aeps_channel_kyc").toString().contains("{\"channel_id\":\"2\",\"status\":\"Done\"}"));
    }
}
