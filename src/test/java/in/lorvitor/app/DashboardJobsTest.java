package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiConfig;
import app.base.core.fragment.HomeFragment;
import app.db.LocalStore;
import app.model.DrawerItem;
import app.response.PrefsManager;
import app.response.ResponseParser;

import com.google.firebase.messaging.RemoteMessage;

import in.lorvitor.app.activity.AddComplaintActivity;
import in.lorvitor.app.activity.AllServiceScreen;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.DownloadsDashboardActivity;
import app.receipt.MarketingMaterialFragment;
import in.lorvitor.app.activity.KycNewActivity;
import app.receipt.KycFirstStepFragment;
import in.lorvitor.app.activity.LedgerReportScreen;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.MyNetworkUserTypeDataActivity;
import in.lorvitor.app.activity.NotificationScreen;
import in.lorvitor.app.activity.RaiseComplaintScreen;
import in.lorvitor.app.activity.ShowPdfActivity;
import in.lorvitor.app.activity.UserDealSheetScreen;
import in.lorvitor.app.activity.VectorDetailsActivity;
import in.lorvitor.app.activity.VerifyPinScreen;
import in.lorvitor.app.activity.WebBrowserScreen;
import in.lorvitor.app.fcm.MyFirebaseMessagingService;
import in.lorvitor.app.fragment.NavigationDrawerFragmentNew;
import in.lorvitor.app.utils.AppController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The dashboard and the screens it opens, run as an agent would after login and PIN, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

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

    /** One request to the server, as the app's backend sees it; returns the reply body. */
    static String call(String method, String url, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }

    static JSONObject actionData(String reply) throws Exception {
        return new JSONObject(reply).getJSONObject("service_response_data").getJSONObject("action_data");
    }

    /** A new account made through the server's sign-up (with an invite code or none); its mobile number. */
    static String signUp(String inviteCode) throws Exception {
        String mobile = "7" + (100000000 + new Random().nextInt(899999999));
        call("POST", ApiConfig.signUpOtpUrl, null, new JSONObject().put("mobile", mobile).put("otp_type", "Sign Up OTP").toString());
        String otp = actionData(call("GET", "https://api.service.example/stub/last-otp?mobile=" + mobile, null, null)).getString("otp");
        call("POST", ApiConfig.signUpVerifyOtpUrl, null, new JSONObject().put("otp", otp).put("mobile", mobile).put("password", PASSWORD)
                .put("pin", PIN).put("invite_code", inviteCode).put("user_type_id", "2").toString());
        return mobile;
    }

    /** The state a finished login leaves on the phone (token, name, password, service access, PIN saved, the stored user); the token. */
    static String loggedIn(String mobile) {
        Context context = AppHost.context();
        new PrefsManager(context);
        String token = AppHost.serverToken(mobile, PASSWORD);
        PrefsManager.setUserToken(token);
        PrefsManager.editor.putString("KEY_USERNAME", mobile).putString("user_secret", PASSWORD)
                .putString("user_service_access", call("GET", ApiConfig.appConfigUrl, token, null)).commit();
        new PrefsManager(context).setUserPinSaved(true);
        LocalStore store = new LocalStore(context);
        store.deleteAllUsers();
        store.saveUser(ResponseParser.parseUserDetails(call("GET", ApiConfig.userDetailsUrlBase + mobile, token, null)));
        return token;
    }

    static DashboardNewActivity dashboard(String mobile) {
        loggedIn(mobile);
        return (DashboardNewActivity) AppHost.start(new Intent(AppHost.context(), DashboardNewActivity.class));
    }

    static void await(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, AppHost.waitFor(condition));
    }

    /** The next screen the activity started, passing over the system's permission prompts; or null. */
    static Intent nextScreen(Activity activity) {
        Intent next = AppHost.nextStarted(activity);
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = AppHost.nextStarted(activity);
        }
        return next;
    }

    /** The class of the next screen (or the action of an intent that names none), or null. */
    static String startedClass(Activity activity) {
        Intent next = nextScreen(activity);
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Presses the dialog's button; its click reaches the listener through the main looper. */
    static void press(AlertDialog dialog, int which) {
        assertNotNull("no such dialog", dialog);
        dialog.getButton(which).performClick();
        AppHost.advance(10);
    }

    /** The shown AlertDialog with that message, or null. */
    static AlertDialog shownAlert(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static String string(int id) {
        return AppHost.context().getString(id);
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A tap on the list row at the position, as the finger gives it (down, up). */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.advance(10);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.advance(10);
    }

    /** Picks a date in the ledger's date picker opened by the field. */
    static void pickDate(View field, Calendar day) {
        field.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(10);
    }

    static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    static Fragment shownFragment(DashboardNewActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.flDashboardNewContainer);
    }

    // ------------------------------------------------------------------ 1. PIN -> dashboard, tabs, notifications

    @Test
    public void thePinOpensTheDashboardWhoseTabsSwitchAndWhoseBellShowsTheServersNotifications() throws Exception {
        String agent = signUp("");
        loggedIn(agent);
        VerifyPinScreen pin = (VerifyPinScreen) AppHost.start(new Intent(AppHost.context(), VerifyPinScreen.class));
        pin.pinField.setText(PIN);
        Intent[] next = new Intent[1];
        await("the dashboard", () -> (next[0] = AppHost.nextStarted(pin)) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(DashboardNewActivity.class.getName()));

        DashboardNewActivity dashboard = (DashboardNewActivity) AppHost.start(next[0]);
        // A new agent: the welcome and "complete your KYC", both unread.
        app.base.core.fragment.HomeFragment home = (app.base.core.fragment.HomeFragment) shownFragment(dashboard);
        await("the 2 unread on the badge", () -> home.notificationCount.getVisibility() == View.VISIBLE
                && home.notificationCount.getText().toString().equals("2"));

        String[] tabs = {"DashboardFragment", "SupportFragment", "NavigationDrawerFragmentNew", "HomeFragment"};
        for (int i = 0; i < 4; i++) {
            int position = (i + 1) % 4;
            dashboard.bottomTabLayout.getTabAt(position).select();
            AppHost.advance(10);
            assertEquals(tabs[i], shownFragment(dashboard).getClass().getSimpleName());
        }

        ((app.base.core.fragment.HomeFragment) shownFragment(dashboard)).notificationBell.performClick();
        await("the notification screen", () -> (next[0] = nextScreen(dashboard)) != null);
        assertEquals(NotificationScreen.class.getName(), next[0].getComponent().getClassName());
        NotificationScreen screen = (NotificationScreen) AppHost.start(next[0]);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains(string(R.string.Promotional)) && texts.contains(string(R.string.Informational)));
        // A new agent has no services, so no offers: the promotional tab says so.
        assertTrue(texts.toString(), texts.contains(string(R.string.No_Notifications)));
        screen.viewPager.setCurrentItem(1, false);
        AppHost.advance(10);
        texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Complete your KYC") && texts.contains("Account ready"));
    }

    // ------------------------------------------------------------------ 2. the menu

    @Test
    public void eachMenuItemOpensItsScreenAndLogoutLeadsToLogin() {
        DashboardNewActivity dashboard = dashboard(DEMO);
        dashboard.bottomTabLayout.getTabAt(3).select();
        AppHost.advance(10);
        NavigationDrawerFragmentNew menu = (NavigationDrawerFragmentNew) shownFragment(dashboard);
        // The demo agent's KYC is complete: no "Complete KYC" item.
        assertFalse(menu.drawerItems.stream().anyMatch(item -> item.id == 5001));
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.drawerItems.size(); i++) {
            DrawerItem item = menu.drawerItems.get(i);
            if (item.id == 921) {
                continue;
            }
            tap(menu.recyclerView, i);
            opened.add(startedClass(dashboard).replaceAll(".*\\.", ""));
        }
        assertEquals(List.of("ProfileDashboardActivity", "ResetPasswordActivity", "ResetPinActivity", "AddServiceScreen",
                "LedgerReportScreen", "HelpCenterDashboardActivity", "UserDealSheetScreen", "DownloadsDashboardActivity",
                "WalletTransferActivity", "LimitWithdrawScreen", "LanguageActivity", "RewardLibraryDashboardActivity",
                "LoanMerchantDashBoardActivity"), opened);

        tap(menu.recyclerView, menu.drawerItems.size() - 1);
        press(shownAlert(string(R.string.Do_you_want_to_logout_app)), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginScreen.class.getName(), startedClass(dashboard));
        assertEquals(0, new LocalStore(AppHost.context()).countRows("UserMaster"));
    }

    @Test
    public void completeKycIsOfferedWhileKycIsPendingAndOpensTheKycScreenOnTheServersAnswer() throws Exception {
        DashboardNewActivity dashboard = dashboard(signUp(""));
        dashboard.bottomTabLayout.getTabAt(3).select();
        AppHost.advance(10);
        NavigationDrawerFragmentNew menu = (NavigationDrawerFragmentNew) shownFragment(dashboard);
        assertEquals(5001, menu.drawerItems.get(1).id);
        tap(menu.recyclerView, 1);
        Intent[] next = new Intent[1];
        await("the KYC screen", () -> (next[0] = nextScreen(dashboard)) != null);
        assertEquals(KycNewActivity.class.getName(), next[0].getComponent().getClassName());
        // A new agent starts at the first KYC step.
        KycNewActivity kyc = (KycNewActivity) AppHost.start(next[0]);
        assertTrue(kyc.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof KycFirstStepFragment);
    }

    // ------------------------------------------------------------------ 3. ledger

    static LedgerReportScreen ledger(String mobile) {
        loggedIn(mobile);
        LedgerReportScreen ledger = (LedgerReportScreen) AppHost.start(new Intent(AppHost.context(), LedgerReportScreen.class));
        await("the first report", () -> ledger.reportList.getVisibility() == View.VISIBLE || ledger.errorLayout.getVisibility() == View.VISIBLE);
        return ledger;
    }

    @Test
    public void ledgerListsTheWalletsMovementsOfThePickedDatesWithTheBalanceAfterEach() throws Exception {
        String agent = AepsJobsTest.newAgent("BBPS");
        AepsJobsTest.earlierTransaction(agent, AepsJobsTest.freshAadhaar(), "1", "2000");
        String bill = BbpsJobsTest.paidAtServer(agent);
        LedgerReportScreen ledger = ledger(agent);
        pickDate(ledger.fromDateInput, daysAgo(3));
        await("the report", () -> ledger.reportList.getVisibility() == View.VISIBLE && ledger.reports.size() == 3);
        List<String> rows = new ArrayList<>();
        ledger.reports.forEach(e -> rows.add(e.transactionType + " " + e.cr + " " + e.dr + " " + e.balance));
        double paid = Double.parseDouble(ledger.reports.get(2).dr);
        assertEquals(List.of("Opening balance 0.0 0.0 0.0", "Cash withdrawal 2000.0 0.0 2000.0",
                "Bill payment 0.0 " + paid + " " + (2000.0 - paid)), rows);
        assertEquals(bill, ledger.reports.get(2).transactionId);
        ledger.reportList.scrollToPosition(2);
        AppHost.advance(10);
        assertTrue(AppHost.visibleTexts(ledger).toString(), AppHost.visibleTexts(ledger).contains(bill));
    }

    @Test
    public void ledgerRefusesAToDateBeforeTheFromDateAndSaysSoWhenTheRangeHasNoEntries() {
        LedgerReportScreen ledger = ledger(DEMO);
        pickDate(ledger.fromDateInput, daysAgo(10));
        String to = ledger.toDateInput.getText().toString();
        pickDate(ledger.toDateInput, daysAgo(11));
        assertEquals(string(R.string.Please_enter_valid_Date), ShadowToast.getTextOfLatestToast());
        assertEquals(to, ledger.toDateInput.getText().toString());

        pickDate(ledger.toDateInput, daysAgo(8));
        await("the answer", () -> ledger.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.No_Data_Found), ledger.errorTitle.getText().toString());
        assertEquals(string(R.string.no_data), ledger.errorSubTitle.getText().toString());
        assertTrue(ledger.reports.isEmpty());
    }

    // ------------------------------------------------------------------ 4. deal sheet

    @Test
    public void dealSheetPagesShowTheServersChargesAndAnAgentWithNoneGetsAnEmptyPage() throws Exception {
        UserDealSheetScreen sheet = dealSheet(DEMO);
        assertEquals(sheet.tabTitles.size(), sheet.pagerAdapter.getItemCount());
        assertEquals(sheet.tabTitles.size(), sheet.tabLayout.getTabCount());
        assertEquals(string(R.string.DTH_Recharge), sheet.tabTitles.get(5));
        assertEquals(List.of("Tata Play | HD Box | 1 Month | Percentage | 2.5"), dealPage(sheet, 5));
        assertEquals(List.of("Airtel | Percentage | 3.0", "Jio | Percentage | 1.5", "Vi | Percentage | 1.0"), dealPage(sheet, 0));
        assertEquals(List.of("Demo Bank | Account opening | 0-0 | Flat | 50.0"), dealPage(sheet, 13));
        // The insurance page's own rows: type, commission type, commission.
        assertEquals(List.of("Motor", "Percentage", "1.5"), dealPage(sheet, 14));

        // A new agent has no services: no AEPS charges.
        assertEquals(List.of(), dealPage(dealSheet(signUp("")), 1));
    }

    static UserDealSheetScreen dealSheet(String mobile) {
        loggedIn(mobile);
        UserDealSheetScreen sheet = (UserDealSheetScreen) AppHost.start(new Intent(AppHost.context(), UserDealSheetScreen.class));
        await("the deal sheet", () -> sheet.pagerAdapter != null);
        return sheet;
    }

    /** The texts the deal sheet's page at this tab shows. */
    static List<String> dealPage(UserDealSheetScreen sheet, int tab) {
        sheet.viewPager.setCurrentItem(tab, false);
        AppHost.advance(100);
        return AppHost.visibleTexts(sheet.pagerAdapter.fragmentList.get(tab).requireView());
    }

    // ------------------------------------------------------------------ 5. Home's services, all services

    /** The runtime permissions the module launcher asks for, granted. */
    static void grantModulePermissions() {
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @Test
    public void homeListsOnlyTheUsersServicesAndEachOpensItsModule() throws Exception {
        grantModulePermissions();
        DashboardNewActivity dashboard = dashboard(DEMO);
        HomeFragment home = (HomeFragment) shownFragment(dashboard);
        await("the services", () -> home.widgetList.getChildCount() == 11);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            home.widgetList.getChildAt(i).performClick();
            String next = startedClass(dashboard);
            opened.add(((TextView) home.widgetList.getChildAt(i)).getText() + ": " + (next == null ? null : next.replaceAll(".*\\.", "")));
        }
        assertEquals(List.of("AEPS: AepsActivity", "Aadhaar Pay: LandeLixActivity", "Money Transfer: DMTDashboard",
                "Bill Payments: BBPSDashboard", "mATM Sale: MatmSaleDashboard", "mATM Cash Withdrawal: MatmWithdrawDashboard",
                "Payment Acceptance: PADashboardScreen", "Cash Collection: CashCollectionDashboardActivity", "Payout: PayoutDashboardActivity",
                "Saving Account: SavingAccountDashboard", "Amazon Pay: AmazonPayDashboardActivity"), opened);
        // An id that names no module opens nothing.
        home.openModule("LOAN");
        assertNull(startedClass(dashboard));

        // A new agent has no service: Home lists none, once the details have come.
        String agent = signUp("");
        List<String> finished = new ArrayList<>();
        app.network.ApiClient.requestQueue.addRequestFinishedListener(request -> finished.add(request.getUrl()));
        DashboardNewActivity empty = dashboard(agent);
        await("the agent's details", () -> finished.contains(ApiConfig.userDetailsUrlBase + agent));
        assertEquals(0, ((HomeFragment) shownFragment(empty)).widgetList.getChildCount());
    }

    @Test
    public void eachServiceTileStartsItsModuleOnceThePermissionsAreGranted() {
        DashboardNewActivity dashboard = dashboard(DEMO);
        shownFragment(dashboard).getView().findViewById(R.id.tvHomeAllServices).performClick();
        AllServiceScreen services = (AllServiceScreen) AppHost.start(nextScreen(dashboard));
        // BBPS without the phone and contacts permissions: the launcher asks for them.
        services.quickActions.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(911, shadowOf(services).getLastRequestedPermission().requestCode);
        assertNull(startedClass(services));

        grantModulePermissions();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            services.quickActions.scrollToPosition(i);
            AppHost.advance(10);
            services.quickActions.getLayoutManager().findViewByPosition(i).performClick();
            String next = startedClass(services);
            opened.add(next == null ? null : next.replaceAll(".*\\.", ""));
        }
        assertEquals(List.of("MobileRechargeDashboard", "DTHRechargeDashboard", "BBPSDashboard", "DMTDashboard", "AepsActivity",
                "AddServiceScreen", "MatmSaleDashboard", "MatmWithdrawDashboard"), opened);
    }

    // ------------------------------------------------------------------ 6. my network

    @Test
    public void myNetworkListsThePartnersWhoseKycIsPending() throws Exception {
        String token = loggedIn(DEMO);
        String invite = actionData(call("GET", ApiConfig.userDetailsUrlBase + DEMO, token, null)).getString("invite_code");
        String partner = signUp(invite);
        loggedIn(DEMO);
        Intent intent = new Intent(AppHost.context(), MyNetworkUserTypeDataActivity.class).putExtra("Type", "kycPending");
        MyNetworkUserTypeDataActivity network = (MyNetworkUserTypeDataActivity) AppHost.start(intent);
        await("the partners", () -> network.recyclerView.getVisibility() == View.VISIBLE || network.errorLayout.getVisibility() == View.VISIBLE);
        assertTrue(network.users.stream().anyMatch(u -> u.mobileNumber.equals(partner) && u.status.equals("KYC Pending")));
        AppHost.advance(10);
        assertTrue(AppHost.visibleTexts(network).contains(network.users.get(0).mobileNumber));
    }

    // ------------------------------------------------------------------ 7. vector insurance

    @Test
    public void vectorFormChecksItsFieldsFindsTheLocalityAndSendsTheOtp() throws Exception {
        loggedIn(DEMO);
        String customer = "8" + (100000000 + new Random().nextInt(899999999));
        Intent intent = new Intent(AppHost.context(), VectorDetailsActivity.class).putExtra("mobile", customer);
        VectorDetailsActivity form = (VectorDetailsActivity) AppHost.start(intent);
        await("the occupations", () -> form.layoutHelper != null);

        form.generateButton.performClick();
        await("the message", () -> AppHost.visibleTexts(form).contains(string(R.string.enter_first_name_msg)));

        form.firstNameField.setText("Asha");
        form.lastNameField.setText("Rao");
        form.mailIdField.setText("asha.rao");
        form.generateButton.performClick();
        await("the message", () -> AppHost.visibleTexts(form).contains(string(R.string.please_enter_valid_mail)));

        form.mailIdField.setText("asha.rao@example.com");
        form.dateOfBirthField.setText("01/01/1990");
        VectorDetailsActivity.occupationField.performClick();
        AlertDialog occupations = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = occupations.getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("Self employed", VectorDetailsActivity.occupationField.getText().toString());
        form.communicationAddressField.setText("1 Main Road");
        form.sameAsCommunicationCheck.performClick();
        // A PIN code the server does not know: the code's message, and the field is cleared.
        form.pinCodeField.setText("999999");
        await("the PIN code answer", () -> form.pinCodeField.getText().length() == 0);
        assertEquals(string(R.string.invalid_pin_code), dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc));
        form.pinCodeField.setText("400001");
        await("the locality", () -> "Fort".equals(VectorDetailsActivity.localityField.getText().toString()));
        form.nomineeNameField.setText("Ravi Rao");
        form.nomineeRelationshipField.setText("Spouse");
        form.noRadio.performClick();
        form.agreeTermsCheck.setChecked(true);
        form.informedByNsdlCheck.setChecked(true);
        form.generateButton.performClick();

        await("the OTP answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDesc) != null
                && dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc).startsWith("OTP sent"));
        JSONObject sms = actionData(call("GET", "https://api.service.example/stub/last-otp?mobile=" + customer, null, null));
        assertEquals("Vector Insurance", sms.getString("purpose"));
    }

    // ------------------------------------------------------------------ 8. raise a complaint

    @Test
    public void aComplaintRaisedWithTheServersTypesAndAServicesIssueIsAnsweredAndReturnedToTheCaller() {
        loggedIn(DEMO);
        RaiseComplaintScreen.complaintType = null;
        RaiseComplaintScreen screen = (RaiseComplaintScreen) AppHost.start(new Intent(AppHost.context(), RaiseComplaintScreen.class)
                .putExtra("transactionId", "TXN42"));
        await("the types", () -> !screen.issueTypeList.isEmpty() && !screen.complaintTypeList.isEmpty());

        screen.raiseButton.performClick();
        assertEquals(string(R.string.Select_valid_Complaint_type), String.valueOf(screen.complaintTypeLayout.getError()));

        RaiseComplaintScreen.complaintTypeField.performClick();
        AppHost.advance(10);
        pick(screen.issueTypes.getView(), 0);
        assertEquals("Transaction", RaiseComplaintScreen.complaintTypeField.getText().toString());
        RaiseComplaintScreen.issueTypeField.performClick();
        AppHost.advance(10);
        pick(screen.complaintTypes.getView(), 1);
        assertEquals("Transaction pending", RaiseComplaintScreen.issueTypeField.getText().toString());
        // A service's complaint type (AEPS) lists that service's issues; the complaint goes with one.
        RaiseComplaintScreen.complaintTypeField.performClick();
        AppHost.advance(10);
        pick(screen.issueTypes.getView(), 2);
        assertEquals("", RaiseComplaintScreen.issueTypeField.getText().toString());
        RaiseComplaintScreen.issueTypeField.performClick();
        AppHost.advance(10);
        assertEquals(1, ((RecyclerView) screen.complaintTypes.getView()).getAdapter().getItemCount());
        pick(screen.complaintTypes.getView(), 0);
        assertEquals("AEPS withdrawal failed", RaiseComplaintScreen.issueTypeField.getText().toString());
        assertEquals("TXN42", screen.transactionIdField.getText().toString());
        screen.commentField.setText("Still pending after a day");
        screen.raiseButton.performClick();

        await("the answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDesc) != null
                && dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc).startsWith("CMP"));
        Dialog answer = ShadowDialog.getLatestDialog();
        String message = dialogText(answer, R.id.tvDialogDesc);
        // The server answers the new complaint's id.
        assertTrue(message, message.matches("CMP\\d+-\\d+"));
        answer.findViewById(R.id.btnHome).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(message, shadowOf(screen).getResultIntent().getStringExtra("Message"));
    }

    static void pick(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.getLayoutManager().findViewByPosition(position).performClick();
        AppHost.advance(10);
    }

    // ------------------------------------------------------------------ 9. web page and PDF

    @Test
    public void theWebPageAndThePdfScreensOpenWhatTheirIntentsGive() throws Exception {
        Intent web = new Intent(AppHost.context(), WebBrowserScreen.class).putExtra("WebUrl", "https://app.example/help").putExtra("Title", "Help");
        WebBrowserScreen browser = (WebBrowserScreen) AppHost.start(web);
        assertEquals("https://app.example/help", shadowOf(browser.webView).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(browser).contains("Help"));

        File pdf = new File(AppHost.context().getCacheDir(), "statement.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        ShowPdfActivity viewer = (ShowPdfActivity) AppHost.start(new Intent(AppHost.context(), ShowPdfActivity.class)
                .putExtra("path", Uri.fromFile(pdf).toString()));
        assertEquals(pdf.getPath(), new File(Uri.parse(viewer.path).getPath()).getPath());
        assertEquals(View.VISIBLE, viewer.pdfView.getVisibility());
    }

    // ------------------------------------------------------------------ 10. push message

    @Test
    public void aPushShowsANotificationThatOpensTheDashboardOrLoginWhenNoUserIsStored() {
        loggedIn(DEMO);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("agent@fcm").addData("title", "Cashback day")
                .addData("body", "Double cashback today").addData("short_description", "Cashback").build());
        AppHost.advance(100);
        NotificationManager manager = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertFalse(shown.isEmpty());
        Notification last = shown.get(shown.size() - 1);
        assertEquals("Cashback day", shadowOf(last).getContentTitle().toString());
        assertEquals(DashboardNewActivity.class.getName(), shadowOf(last.contentIntent).getSavedIntent().getComponent().getClassName());

        new LocalStore(AppHost.context()).deleteAllUsers();
        service.onMessageReceived(new RemoteMessage.Builder("agent@fcm").addData("title", "Cashback day").addData("body", "x").build());
        Intent next = shadowOf(AppController.getInstance()).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ 11. screenshot -> complaint

    /** The phone's media store, as far as the screenshot check reads it: one image and its file. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aNewScreenshotOnTheDashboardOffersToRaiseAComplaintWithIt() throws Exception {
        File dir = new File(AppHost.context().getExternalFilesDir(null), "Screenshots");
        dir.mkdirs();
        File shot = new File(dir, "Screenshot_2026.12.15.png");
        byte[] image = new byte[300];
        new Random().nextBytes(image);
        java.nio.file.Files.write(shot.toPath(), image);
        MediaStoreStandIn.path = shot.getPath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        DashboardNewActivity dashboard = dashboard(DEMO);
        AppController.pendingCount = 0;

        AppHost.context().getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
        AppHost.advance(10);
        AlertDialog prompt = shownAlert(string(R.string.Complaint_screenshot_msg1));
        assertNotNull("no complaint prompt", prompt);
        // The store reports the same picture again: no second prompt while this one is open.
        AppHost.context().getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
        AppHost.advance(10);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d == shownAlert(string(R.string.Complaint_screenshot_msg1))).count());

        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextScreen(dashboard);
        assertEquals(AddComplaintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(dir, "Screenshot_20261215.png").getPath(), next.getStringExtra("SCREENSHOT_PATH"));

        // The form: a service's complaint (AEPS) with its issue; without a comment it is refused.
        AddComplaintActivity form = (AddComplaintActivity) AppHost.start(next);
        await("the types and issues", () -> !form.complaintTypeList.isEmpty() && !form.issueList.isEmpty());
        AddComplaintActivity.complaintTypeInput.performClick();
        AppHost.advance(10);
        RecyclerView types = (RecyclerView) form.complaintTypeSheet.getView();
        int aeps = 0;
        while (!form.complaintTypeSheet.types.get(aeps).complainTypeName.equals("AEPS")) {
            aeps++;
        }
        tap(types, aeps);
        AddComplaintActivity.issueTypeInput.performClick();
        AppHost.advance(10);
        tap((RecyclerView) form.issueTypeSheet.getView(), 0);
        form.saveButton.performClick();
        assertEquals(string(R.string.Comments_are_mandatory), String.valueOf(form.commentsLayout.getError()));
        AppHost.advance(500);
        form.commentsInput.setText("Amount not received");
        form.saveButton.performClick();
        await("the server's answer", () -> AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(string(R.string.complaint_raised_dashboard)));
        // The complaint holds the screenshot the app uploaded.
        String token = PrefsManager.getUserToken();
        org.json.JSONArray mine = new JSONObject(call("GET", ApiConfig.COMPLAINT_LIST_URL, token, null)).getJSONObject("service_response_data").getJSONArray("action_data");
        HttpURLConnection held = (HttpURLConnection) new URL(ApiConfig.BACKEND + "Complain/attachment/" + mine.getJSONObject(mine.length() - 1).getString("attachment")).openConnection();
        held.setRequestProperty("Authorization", "Bearer " + token);
        org.junit.Assert.assertArrayEquals(image, held.getInputStream().readAllBytes());
    }

    // ------------------------------------------------------------------ 12. downloads -> marketing material

    @Test
    public void marketingMaterialListsTheServersMaterialsAndDownloadsTwoIntoTheDocumentsFolder() throws Exception {
        DashboardNewActivity dashboard = dashboard(DEMO);
        dashboard.bottomTabLayout.getTabAt(3).select();
        AppHost.advance(10);
        NavigationDrawerFragmentNew menu = (NavigationDrawerFragmentNew) shownFragment(dashboard);
        tap(menu.recyclerView, menu.drawerItems.indexOf(menu.drawerItems.stream().filter(item -> item.id == 101).findFirst().get()));
        DownloadsDashboardActivity downloads = (DownloadsDashboardActivity) AppHost.start(nextScreen(dashboard));
        MarketingMaterialFragment tab = (MarketingMaterialFragment) downloads.pagerAdapter.fragmentList.get(0);
        await("the materials", () -> tab.materialList.getChildCount() == 3);
        assertTrue(AppHost.visibleTexts(tab.materialList).containsAll(List.of("Rate card", "Shop banner", "Partner brochure")));

        for (int row : new int[]{0, 2}) {
            View view = tab.materialList.getLayoutManager().findViewByPosition(row);
            view.findViewById(R.id.ivMaterialDownload).performClick();
            await("the download", () -> view.findViewById(R.id.ivMaterialSuccess).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view.findViewById(R.id.ivMaterialError).getVisibility());
            String url = tab.materials.get(row).documentUrl;
            File saved = new File(AppHost.context().getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS),
                    MarketingMaterialFragment.FOLDER + "/" + url.substring(url.lastIndexOf('/') + 1));
            assertEquals(call("GET", url, null, null), new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        }
    }
}
