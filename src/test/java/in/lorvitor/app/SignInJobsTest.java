package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.db.LocalStore;
import app.model.DateFragment;
import app.receipt.EmailChangeScreen;
import app.receipt.OtpBottomSheetFragment;
import app.receipt.OtpEntryDialog;
import app.response.PrefsManager;

import in.lorvitor.app.activity.ActivityBoardURLDeepLink;
import in.lorvitor.app.activity.ChooseLocationScreen;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.EkycActivity;
import in.lorvitor.app.activity.ForgotPasswordScreen;
import in.lorvitor.app.activity.ImageCropScreen;
import in.lorvitor.app.activity.LanguageActivity;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.ProfileDashboardActivity;
import in.lorvitor.app.activity.RegistrationNewActivity;
import in.lorvitor.app.activity.ResetPasswordActivity;
import in.lorvitor.app.activity.ResetPasswordScreen;
import in.lorvitor.app.activity.ResetPinActivity;
import in.lorvitor.app.activity.SetPinScreen;
import in.lorvitor.app.activity.SplashScreen;
import in.lorvitor.app.activity.VerifyPinScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The sign-in jobs run as a new user would, against the stand-in server (stubs/server).
 * The server keeps its state for the whole run, so every test signs in from scratch.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    static final String DEMO = "9999999999";
    static final String PASSWORD = "Test@1234";
    static final String PIN = "123456";

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    // ------------------------------------------------------------------ helpers

    static void await(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for: " + what, AppHost.waitFor(condition));
    }

    static void type(TextView field, String text) {
        field.setText(text);
    }

    /** The screen the activity started next, brought up as the system would. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = AppHost.nextStarted(from);
        assertNotNull(from.getClass().getSimpleName() + " started no screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHost.start(next);
    }

    /** Waits until the activity starts a screen and returns its intent. */
    static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        await(from.getClass().getSimpleName() + " to start a screen",
                () -> (next[0] = AppHost.nextStarted(from)) != null);
        return next[0];
    }

    static boolean shows(Activity activity, String text) {
        AppHost.advance(300);
        return AppHost.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
    }

    static boolean shows(Dialog dialog, String text) {
        AppHost.advance(100);
        return texts(dialog.getWindow().getDecorView()).contains(text);
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String string(int id) {
        return AppHost.context().getString(id);
    }

    /** What the stand-in server "sent" by SMS or mail (GET /stub/last-otp, /stub/last-mail): its action_data. */
    static JSONObject outbox(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/stub/" + query.replace(" ", "%20")).openConnection();
            try (InputStream in = c.getInputStream()) {
                JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return body.getJSONObject("service_response_data").getJSONObject("action_data");
            }
        } catch (Exception e) {
            throw new AssertionError("nothing sent: " + query, e);
        }
    }

    static String lastOtp(String mobile, String purpose) throws Exception {
        return outbox("last-otp?mobile=" + mobile + "&purpose=" + purpose).getString("otp");
    }

    static boolean pinSaved() {
        new PrefsManager(AppHost.context());
        return PrefsManager.prefs.getBoolean("user_pin_saved", false);
    }

    /** The OTP once the server has sent it. */
    static String awaitOtp(String mobile, String purpose) {
        String[] otp = new String[1];
        await("the " + purpose + " OTP", () -> {
            try {
                otp[0] = lastOtp(mobile, purpose);
                return true;
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
        return otp[0];
    }

    static LoginScreen loginScreen() {
        return (LoginScreen) AppHost.start(new Intent(AppHost.context(), LoginScreen.class));
    }

    /** Types the credentials on the login screen and taps Login. */
    static void logIn(LoginScreen login, String user, String password) {
        type(login.usernameField, user);
        type(login.passwordField, password);
        login.loginButton.performClick();
        AppHost.advance(500);
    }

    /** Login on a new device: the OTP sheet opens; the code from the SMS is typed and verified. */
    static SetPinScreen logInOnNewDevice(String user, String password) {
        return logInOnNewDevice(loginScreen(), user, password);
    }

    static SetPinScreen logInOnNewDevice(LoginScreen login, String user, String password) {
        logIn(login, user, password);
        OtpBottomSheetFragment sheet = login.sessionHelper;
        await("the OTP sheet", () -> sheet.isAdded() && sheet.pinView != null);
        assertEquals(user, sheet.mobileOtpText.getText().toString());
        // The app says the OTP is on its way once the server has sent it.
        await("the OTP sent message", () -> shows(login, string(R.string.OTP_on_mobile_number)));
        type(sheet.pinView, awaitOtp(user, "Login"));
        sheet.verifyButton.performClick();
        Intent next = awaitStarted(login);
        assertEquals(SetPinScreen.class.getName(), next.getComponent().getClassName());
        return (SetPinScreen) AppHost.start(next);
    }

    static VerifyPinScreen setPin(SetPinScreen setPin, String pin) {
        type(setPin.pinInput, pin);
        type(setPin.confirmPinInput, pin);
        setPin.setupButton.performClick();
        return (VerifyPinScreen) follow(setPin, VerifyPinScreen.class);
    }

    /** The demo user signed in on this phone for the first time, at the PIN screen. */
    static VerifyPinScreen pinScreen() {
        return setPin(logInOnNewDevice(DEMO, PASSWORD), PIN);
    }

    /** A mobile number no account has yet: sign-up needs a fresh one in every run. */
    static String freshMobile() {
        return "7" + String.valueOf(1_000_000_000L + Math.floorMod(new Random().nextLong(), 1_000_000_000L)).substring(1);
    }

    /** Types the code the phone received into an OTP dialog and taps Verify. */
    static void enterOtp(OtpEntryDialog dialog, String mobile, String purpose) {
        await("the " + purpose + " dialog", () -> dialog.isAdded() && dialog.pinView != null);
        type(dialog.pinView, awaitOtp(mobile, purpose));
        dialog.verifyButton.performClick();
    }

    /** Fills the sign-up form with valid values and accepts the terms. */
    static void fillSignUp(RegistrationNewActivity form, String mobile, String password, String pin) {
        type(form.mobileField, mobile);
        type(form.passwordField, password);
        type(form.pinField, pin);
        form.termsCheckBox.setChecked(true);
    }

    /** A new account made through the sign-up screen; returns the login screen it leads to. */
    static LoginScreen signUp(String mobile, String password, String pin) {
        LoginScreen login = loginScreen();
        login.signUpButton.performClick();
        RegistrationNewActivity form = (RegistrationNewActivity) follow(login, RegistrationNewActivity.class);
        fillSignUp(form, mobile, password, pin);
        form.sendOtpButton.performClick();
        enterOtp(form.helper, mobile, "Sign Up OTP");
        return (LoginScreen) AppHost.start(awaitStarted(form));
    }

    /** A new account, logged in on this phone with its PIN and unlocked: the dashboard would be next. */
    static void signedInNewUser(String mobile) {
        signUp(mobile, PASSWORD, PIN);
        assertNotNull(unlock(setPin(logInOnNewDevice(mobile, PASSWORD), PIN), PIN));
    }

    /** Types the PIN (the screen verifies at the sixth digit): the screen it opened, or null when refused. */
    static Intent unlock(VerifyPinScreen screen, String pin) {
        type(screen.pinField, pin);
        await("the PIN reply", () -> screen.pinLayout.getError() != null || shadowOf(screen).peekNextStartedActivity() != null);
        return AppHost.nextStarted(screen);
    }

    // ------------------------------------------------------------------ 1-4: log in, PIN, unlock, log out

    @Test
    public void emptyFieldsAndWrongPasswordShowTheCodesMessages() {
        LoginScreen login = loginScreen();
        login.loginButton.performClick();
        assertTrue(shows(login, string(R.string.Mobile_no_slash_email_id_cannot_be_blank)));

        type(login.usernameField, DEMO);
        login.loginButton.performClick();
        assertTrue(shows(login, string(R.string.Password_cannot_be_blank)));

        logIn(login, DEMO, "Wrong@1234");
        await("the server's answer", () -> shows(login, "Incorrect password"));
        assertTrue(login.loginButton.isEnabled());
    }

    @Test
    public void newDeviceLoginVerifiesTheOtpAndAsksForAPin() {
        SetPinScreen setPin = logInOnNewDevice(DEMO, PASSWORD);
        assertEquals("Demo Agent", setPin.nameView.getText().toString());
        // The login also fetched the app config, the services and the MATM access.
        LocalStore store = new LocalStore(AppHost.context());
        await("services and MATM access", () -> store.getCacheData(30) != null && store.getCacheData(31) != null);
        assertTrue(store.getCacheData(30).contains("\"services\""));
        assertTrue(store.getCacheData(31).contains("\"matm_access\":true"));
        new PrefsManager(AppHost.context());
        assertTrue(PrefsManager.getUserServiceAccess().contains("\"is_enabled\""));
    }

    @Test
    public void setPinChecksTheConfirmationThenOpensThePinScreen() {
        SetPinScreen setPin = logInOnNewDevice(DEMO, PASSWORD);
        type(setPin.pinInput, PIN);
        type(setPin.confirmPinInput, "654321");
        setPin.setupButton.performClick();
        assertEquals(string(R.string.PIN_and_Confirm_PIN_valid_msg), String.valueOf(setPin.confirmPinLayout.getError()));

        VerifyPinScreen verify = setPin(setPin, PIN);
        assertTrue(pinSaved());
        assertEquals("Demo Agent", verify.nameText.getText().toString());
    }

    @Test
    public void thePinSetOnThePhoneUnlocksTheDashboardAndAWrongFirstPinIsRefused() {
        SetPinScreen setPin = logInOnNewDevice(DEMO, PASSWORD);
        VerifyPinScreen verify = setPin(setPin, PIN);
        // The PIN screen fetched the channels and the user's channel KYC (AEPS: done for the demo user).
        await("the channels", () -> verify.channelList != null && verify.channelList.size() == 2);
        await("the AEPS KYC flag", () -> PrefsManager.getKeyFlag() == 1);
        // The server checks every unlock against the account's PIN, the first one too.
        assertEquals(null, unlock(verify, "582931"));
        assertEquals("Incorrect PIN", String.valueOf(verify.pinLayout.getError()));
        Intent next = unlock(verify, PIN);
        assertNotNull("the PIN was refused: " + verify.pinLayout.getError(), next);
        assertEquals(DashboardNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutThenLoginOnTheSameDeviceGoesToThePinScreenWhereAWrongPinIsRefused() {
        VerifyPinScreen verify = pinScreen();
        assertNotNull(unlock(verify, PIN));

        verify.logoutText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(100);
        assertFalse(pinSaved());
        LoginScreen login = (LoginScreen) follow(verify, LoginScreen.class);

        logIn(login, DEMO, PASSWORD);
        VerifyPinScreen again = (VerifyPinScreen) AppHost.start(awaitStarted(login));
        assertFalse(login.sessionHelper.isAdded());

        assertEquals(null, unlock(again, "111111"));
        assertEquals("Incorrect PIN", String.valueOf(again.pinLayout.getError()));
        assertEquals("", again.pinField.getText().toString());

        Intent next = unlock(again, PIN);
        assertEquals(DashboardNewActivity.class.getName(), next.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ 5: sign up

    @Test
    public void signUpChecksMobileInviteCodePasswordAndTermsThenTheOtpMakesTheAccount() {
        String mobile = freshMobile();
        LoginScreen login = loginScreen();
        login.signUpButton.performClick();
        RegistrationNewActivity form = (RegistrationNewActivity) follow(login, RegistrationNewActivity.class);

        type(form.mobileField, DEMO);
        await("the live mobile check", () -> form.mobileLayout.getError() != null);
        assertEquals(string(R.string.mobile_number_is_already_registered), form.mobileLayout.getError().toString());
        type(form.mobileField, mobile);
        await("the mobile to be accepted", () -> form.mobileLayout.getEndIconDrawable() != null);

        type(form.inviteCodeField, "NOPE42");
        await("the live invite-code check", () -> form.inviteCodeLayout.getError() != null);
        assertEquals(string(R.string.Please_enter_valid_invite_code), form.inviteCodeLayout.getError().toString());
        type(form.inviteCodeField, "LV1001");
        await("the invite code to be accepted", () -> form.inviteCodeLayout.getEndIconDrawable() != null);

        fillSignUp(form, mobile, "password1", "135790");
        form.sendOtpButton.performClick();
        assertEquals(string(R.string.Password_field_msg2), String.valueOf(form.passwordField.getError()));

        fillSignUp(form, mobile, "Fresh@1234", "135790");
        form.termsCheckBox.setChecked(false);
        form.sendOtpButton.performClick();
        assertEquals(string(R.string.terms_condition_validation), ShadowToast.getTextOfLatestToast());

        form.termsCheckBox.setChecked(true);
        form.sendOtpButton.performClick();
        enterOtp(form.helper, mobile, "Sign Up OTP");
        Intent next = awaitStarted(form);
        assertEquals(string(R.string.Registration_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());

        // The new account signs in: new device, OTP, PIN.
        SetPinScreen setPin = logInOnNewDevice(mobile, "Fresh@1234");
        assertNotNull(setPin(setPin, "135790"));
    }

    @Test
    public void anInviteLinkOpensSignUpWithTheInvitingPartner() {
        RegistrationNewActivity.addedPartnerId = "";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/signup?id=cGFydG5lci0x"))
                .setClass(AppHost.context(), ActivityBoardURLDeepLink.class);
        RegistrationNewActivity form = (RegistrationNewActivity) follow(AppHost.start(link), RegistrationNewActivity.class);
        assertEquals("cGFydG5lci0x", form.uniqueId);
        await("the link's partner", () -> "1".equals(RegistrationNewActivity.addedPartnerId));
        assertEquals("1", RegistrationNewActivity.insertedById);
        // Extras without a link id open the plain form.
        Intent noLink = new Intent(AppHost.context(), RegistrationNewActivity.class).putExtra("FromRegistration", "true");
        assertEquals("", ((RegistrationNewActivity) AppHost.start(noLink)).uniqueId);
    }

    // ------------------------------------------------------------------ 6: forgot password

    @Test
    public void forgotPasswordSendsAnOtpAndTheTokenSetsTheNewPassword() {
        String mobile = freshMobile();
        LoginScreen login = signUp(mobile, PASSWORD, PIN);
        login.forgotPasswordButton.performClick();
        ForgotPasswordScreen forgot = (ForgotPasswordScreen) follow(login, ForgotPasswordScreen.class);

        type(forgot.mobileInput, "6000000001");
        forgot.sendOtpButton.performClick();
        await("the server's answer", () -> forgot.mobileLayout.getError() != null);
        assertEquals(string(R.string.mobile_number_not_registered), forgot.mobileLayout.getError().toString());

        type(forgot.mobileInput, mobile);
        forgot.sendOtpButton.performClick();
        AppHost.advance(300);
        enterOtp(forgot.otpDialog, mobile, "Forgot Password");
        ResetPasswordScreen reset = (ResetPasswordScreen) AppHost.start(awaitStarted(forgot));
        assertNotNull(reset.token);

        type(reset.passwordEdit, "Newer@5678");
        type(reset.confirmPasswordEdit, "Newer@567");
        reset.resetButton.performClick();
        assertEquals(string(R.string.password_and_confirm_password_valid), String.valueOf(reset.confirmPasswordLayout.getError()));

        type(reset.confirmPasswordEdit, "Newer@5678");
        reset.resetButton.performClick();
        AppHost.advance(300);
        await("the status dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvDialogDesc)).getText().toString().startsWith("Your password has been reset"));
        dialog.findViewById(R.id.btnHome).performClick();
        LoginScreen again = (LoginScreen) follow(reset, LoginScreen.class);

        logIn(again, mobile, "Newer@5678");
        await("the OTP sheet of the new password's login", () -> again.sessionHelper.isAdded());
    }

    // ------------------------------------------------------------------ 7: change password, reset PIN

    @Test
    public void changingThePasswordAndResettingThePinKeepTheUnlockWorking() {
        String mobile = freshMobile();
        signedInNewUser(mobile);

        ResetPasswordActivity change = (ResetPasswordActivity) AppHost.start(new Intent(AppHost.context(), ResetPasswordActivity.class));
        assertEquals(mobile, change.mobileField.getText().toString());
        type(change.passwordField, "Other@2468");
        type(change.confirmPasswordField, "Other@2468");
        change.submitButton.performClick();
        enterOtp(change.helper, mobile, "Reset Password");
        await("the change to finish", change::isFinishing);
        assertEquals(string(R.string.Password_changed_successfully), ShadowToast.getTextOfLatestToast());

        ResetPinActivity resetPin = (ResetPinActivity) AppHost.start(new Intent(AppHost.context(), ResetPinActivity.class));
        type(resetPin.pinEdit, "975310");
        type(resetPin.confirmPinEdit, "975311");
        resetPin.submitButton.performClick();
        assertEquals(string(R.string.PIN_and_Confirm_PIN_valid_msg), String.valueOf(resetPin.confirmPinEdit.getError()));
        type(resetPin.confirmPinEdit, "975310");
        resetPin.submitButton.performClick();
        enterOtp(resetPin.resetPinHelper, mobile, "Reset PIN");
        await("the reset to finish", resetPin::isFinishing);
        assertEquals(string(R.string.PIN_changed_successfully), ShadowToast.getTextOfLatestToast());

        // The next unlock sends the stored (changed) password with the new PIN.
        VerifyPinScreen next = (VerifyPinScreen) AppHost.start(new Intent(AppHost.context(), VerifyPinScreen.class));
        Intent dashboard = unlock(next, "975310");
        assertNotNull("refused: " + next.pinLayout.getError(), dashboard);
        assertEquals(DashboardNewActivity.class.getName(), dashboard.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ 8: language

    @Test
    public void theChosenLanguageIsStoredAndTheNextStartAppliesIt() {
        Intent intent = new Intent(AppHost.context(), LanguageActivity.class).putExtra("FromRegistration", "true");
        LanguageActivity language = (LanguageActivity) AppHost.start(intent);
        AppHost.advance(100);
        language.languageList.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.setLanguageButton.performClick();
        Intent next = AppHost.nextStarted(language);
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());

        new PrefsManager(AppHost.context());
        assertEquals("hi", PrefsManager.getLangCode());
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            AppHost.start(next);
            assertEquals("hi", Locale.getDefault().getLanguage());
            assertEquals("hi", AppHost.context().getSharedPreferences("Locale Preference", 0).getString("Saved Locale", ""));
        } finally {
            Locale.setDefault(before);
        }
    }

    // ------------------------------------------------------------------ 9: eKYC, crop, location

    @Test
    public void ekycChecksTheAadhaarThenTheOtpCompletesIt() {
        assertNotNull(unlock(pinScreen(), PIN));
        EkycActivity ekyc = (EkycActivity) AppHost.start(new Intent(AppHost.context(), EkycActivity.class));
        type(ekyc.aadhaarInput, "2341234");
        ekyc.nextButton.performClick();
        assertEquals(string(R.string.Please_enter_valid_aadhaar_number), String.valueOf(ekyc.aadhaarLayout.getError()));

        type(ekyc.aadhaarInput, "234123412346");
        ekyc.consentCheckBox.setChecked(true);
        ekyc.nextButton.performClick();
        AppHost.advance(300);
        await("the OTP dialog", () -> ekyc.scanResult != null);
        enterOtp(ekyc.scanResult, DEMO, "eKYC");
        await("eKYC to finish", ekyc::isFinishing);
        assertEquals(string(R.string.eKYC_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(ekyc).getResultCode());
    }

    @Test
    public void imageCropSavesTheCroppedImage() throws Exception {
        File source = new File(AppHost.context().getCacheDir(), "photo.png");
        File target = new File(AppHost.context().getCacheDir(), "cropped.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(AppHost.context(), ImageCropScreen.class)
                .putExtra("RequestCode", 7).putExtra("SourcePath", source.getPath()).putExtra("DestinationPath", target.getPath());
        ImageCropScreen crop = (ImageCropScreen) AppHost.start(intent);
        await("the image to load", () -> crop.cropImageView.getCroppedImage() != null);
        crop.rotateRightButton.performClick();
        crop.saveButton.performClick();
        await("the crop to finish", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(target.getPath());
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
    }

    /** The system geocoder of the host: answers every position with the address the test gives it. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static List<Address> known = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return known;
        }
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void chooseLocationReturnsTheSearchedPlacesAddressAndCoordinates() {
        ChooseLocationScreen location = (ChooseLocationScreen) AppHost.start(new Intent(AppHost.context(), ChooseLocationScreen.class));
        // Search: the Places screen (a stand-in here) answers with a place; the system geocoder knows its address.
        location.searchCard.performClick();
        Intent search = shadowOf(location).getNextStartedActivityForResult().intent;
        Intent place = new Intent().putExtra("place_id", "p1").putExtra("place_name", "Vashi")
                .putExtra("place_lat", 19.0771).putExtra("place_lng", 72.9986);
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, "Sector 17, Vashi, Navi Mumbai");
        HostGeocoder.known = Collections.singletonList(address);
        shadowOf(location).receiveResult(search, Activity.RESULT_OK, place);

        location.saveButton.performClick();
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        DateFragment chosen = shadowOf(location).getResultIntent().getParcelableExtra("Location");
        assertEquals("Sector 17, Vashi, Navi Mumbai", chosen.address);
        assertEquals(19.0771, chosen.latitude, 1e-6);
        assertEquals(72.9986, chosen.longitude, 1e-6);
    }

    // ------------------------------------------------------------------ 10: profile

    @Test
    public void profileShowsThreeTabsAndTheEmailChangeGoesToTheServer() {
        assertNotNull(unlock(pinScreen(), PIN));
        ProfileDashboardActivity profile = (ProfileDashboardActivity) AppHost.start(new Intent(AppHost.context(), ProfileDashboardActivity.class));
        AppHost.advance(300);
        assertEquals(3, profile.tabLayout.getTabCount());
        assertTrue(shows(profile, string(R.string.Personal_Details)));
        assertTrue(shows(profile, string(R.string.Business_Details)));
        assertTrue(shows(profile, string(R.string.Bank_Details)));

        EmailChangeScreen email = (EmailChangeScreen) profile.pagerAdapter.fragments.get(0);
        assertEquals("demo.agent@example.com", email.emailText.getText().toString());
        type(EmailChangeScreen.newEmailField, "demo.agent@example.com");
        email.changeButton.performClick();
        await("the server's answer", () -> string(R.string.This_Email_Id_is_already_registered).equals(ShadowToast.getTextOfLatestToast()));

        String fresh = "agent" + freshMobile() + "@example.com";
        type(EmailChangeScreen.newEmailField, fresh);
        email.changeButton.performClick();
        await("the confirmation", () -> email.confirmDialog.getDialog() != null && email.confirmDialog.getDialog().isShowing());
        assertTrue(shows(email.confirmDialog.getDialog(), fresh));
        await("the verification mail", () -> {
            try {
                return outbox("last-mail?email=" + fresh).getString("text").contains("confirm-email");
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
    }
}
