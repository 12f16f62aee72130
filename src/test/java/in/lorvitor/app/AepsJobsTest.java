package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.ReceiptDetailsAdapter;
import app.adapter.ServiceFragment;
import app.aadhar.payment.ui.PaymentFormFragment;
import app.aeps.model.BillDetailItem;
import app.aeps.model.MiniStatementItem;
import app.aeps.receipt.AepsFragment;
import app.aeps.receipt.MiniStatementReceiptFragment;
import app.aeps.receipt.ReceiptDialog;
import app.aeps.receipt.ScannerTypeFragment;
import app.aeps.receipt.TransferFormFragment;
import app.base.core.fragment.HomeFragment;
import app.aeps.util.AadhaarValidator;
import app.config.ApiConfig;
import app.feature.payment.aeps.model.ComplaintItem;
import app.response.PrefsManager;
import app.transaction.PrinterManager;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.OnBoardingScreen;
import in.lorvitor.app.activity.VerifyPinScreen;
import in.lorvitor.app.utils.AppController;
import in.lorvitor.app.aeps.activity.AepsActivity;
import in.lorvitor.app.aeps.activity.BankListActivity;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;
import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;
import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.scanner.FingerPrintScreen;
import in.lorvitor.app.aeps.zxing.CustomScannerActivity;
import in.lorvitor.app.aeps.zxing.CustomViewFinderView;
import in.lorvitor.app.landelix.activity.LandeLixActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import base.app.common.rdservice.PidOptions;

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

    /** The PID block a capture on the RD service stand-in gives (default options). */
    static String capturedPid() {
        Intent capture = new Intent(FingerprintRdService.CAPTURE).putExtra("PID_OPTIONS", new PidOptions().build());
        return new FingerprintRdService("rd").answer(capture).getStringExtra("PID_DATA");
    }

    /** A new agent with the service whose AEPS channel eKYC is done at the server; its mobile number. */
    static String readyAgent(String service) throws Exception {
        String mobile = newAgent(service);
        DashboardJobsTest.call("POST", ApiConfig.EKYC_FINGERPRINT_URL, AppHost.serverToken(mobile, PASSWORD),
                new JSONObject().put("aadhaar", freshAadhaar()).put("finger_print", capturedPid()).toString());
        return mobile;
    }

    /** A transaction of the customer made at the server by the agent (an earlier one, as the server keeps it). */
    static void earlierTransaction(String mobile, String aadhaar, String bankId, String amount) throws Exception {
        DashboardJobsTest.call("POST", ApiConfig.AEPS_TRANSACTION_URL, AppHost.serverToken(mobile, PASSWORD), new JSONObject()
                .put("aadhaar", aadhaar).put("mobile", "9876543210").put("bank_id", bankId).put("amount", amount)
                .put("transaction_type", "Withdrawal").put("finger_print", capturedPid()).toString());
    }

    /** Fills the AEPS form for the customer at the bank. */
    static void fill(AepsActivity aeps, String aadhaar, String bank, int type) {
        AepsFragment form = homeForm(aeps);
        form.typeGroup.check(type);
        form.aadhaarField.setText(aadhaar);
        form.mobileField.setText("9876543210");
        pickBank(aeps, bank);
    }

    /**
     * Proceed on the form, Proceed on the scanner choice (its RD service installed), the capture on
     * the RD service stand-in: the fingerprint screen once its receipt shows.
     */
    static FingerPrintScreen capture(AepsActivity aeps) {
        homeForm(aeps).proceedButton.performClick();
        DashboardJobsTest.await("the scanner choice", () -> aeps.fragmentNavigator.currentFragment instanceof ScannerTypeFragment);
        FingerprintRdService rd = AppHost.installRdService("com.secugen.rdservice");
        ((ScannerTypeFragment) aeps.fragmentNavigator.currentFragment).proceedButton.performClick();
        FingerPrintScreen screen = (FingerPrintScreen) awaitScreen(aeps, FingerPrintScreen.class);
        assertEquals(2, AppHost.handToRdService(screen, rd));
        DashboardJobsTest.await("the receipt", () -> screen.getSupportFragmentManager().findFragmentByTag("Receipt") != null);
        AppHost.advance(100);
        return screen;
    }

    /** The receipt's rows as "label: value". */
    static List<String> rows(ReceiptDetailsAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (BillDetailItem item : adapter.items) {
            rows.add(item.label + ": " + item.value);
        }
        return rows;
    }

    static String string(int id) {
        return AppHost.context().getString(id);
    }

    /** The shown status dialog's text (transaction_status_dialog), waiting until one shows. */
    static String statusDialogText() {
        DashboardJobsTest.await("the status dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(in.lorvitor.app.R.id.tvDialogDesc) != null;
        });
        return DashboardJobsTest.dialogText(ShadowDialog.getLatestDialog(), in.lorvitor.app.R.id.tvDialogDesc);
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
        assertEquals(ekyc.getString(R.string.aadhaarError), String.valueOf(ekyc.aadhaarLayout.getError()));

        // The Aadhaar read from the customer's QR: the scanner screen answers its uid (the camera is the host's).
        String aadhaar = freshAadhaar();
        ekyc.aadhaarLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Intent scan = AppHost.nextStarted(ekyc);
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(((CustomScannerActivity) AppHost.start(scan)).barcodeView.getViewFinder() instanceof CustomViewFinderView);
        shadowOf(ekyc).receiveResult(scan, 911, new Intent().putExtra("CODE", aadhaar));
        assertEquals(aadhaar, ekyc.aadhaarEdit.getText().toString().replace("-", ""));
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

    // ------------------------------------------------------------------ 1. cash withdrawal

    @Test
    public void cashWithdrawalFromTheFormEndsInAReceiptThatPrints() throws Exception {
        AepsActivity aeps = (AepsActivity) fromHome(readyAgent("AEPS"), "AEPS");
        AepsFragment form = homeForm(aeps);
        String aadhaar = freshAadhaar();
        fill(aeps, aadhaar.substring(0, 10), "State Bank of India", R.id.rbAepsWithdrawal);
        form.proceedButton.performClick();
        assertEquals(string(R.string.Aadhaar_should_contain_12_digit), String.valueOf(form.aadhaarField.getError()));
        form.aadhaarField.setText(aadhaar);
        form.proceedButton.performClick();
        assertEquals(string(R.string.Please_enter_amount), String.valueOf(form.amountField.getError()));
        form.amountField.setText("1500");

        FingerPrintScreen screen = capture(aeps);
        ReceiptDialog receipt = (ReceiptDialog) screen.getSupportFragmentManager().findFragmentByTag("Receipt");
        assertTrue(receipt.tvTitle.getText().toString().matches(".*AE\\d+"));
        assertEquals("1500.00", receipt.tvAmount.getText().toString());
        List<String> rows = rows(receipt.adapter);
        assertTrue(rows.toString(), rows.contains(string(R.string.Bank_Name) + ": State Bank of India"));
        assertTrue(rows.toString(), rows.contains(string(R.string.Customer_Aadhaar_Number) + ": XXXX-XXXX-" + aadhaar.substring(8)));
        assertTrue(rows.toString(), rows.contains(string(R.string.Account_Balance) + ": 23500.00"));
        assertEquals(View.GONE, receipt.miniStatementLayout.getVisibility());

        AppHost.pairPrinter("Receipt Printer");
        receipt.fabPrint.performClick();
        String printed = AppHost.printed(PrinterManager.instance.connection.socket);
        assertTrue(printed, printed.contains("23500.00") && printed.contains("1500.00") && printed.contains("Thank You!"));
    }

    // ------------------------------------------------------------------ 2. balance enquiry

    @Test
    public void balanceEnquiryShowsTheBalanceAndItsReceiptOffersTheMiniStatement() throws Exception {
        AepsActivity aeps = (AepsActivity) fromHome(readyAgent("AEPS"), "AEPS");
        String aadhaar = freshAadhaar();
        fill(aeps, aadhaar, "Canara Bank", R.id.rbAepsEnquiry);
        FingerPrintScreen screen = capture(aeps);
        ReceiptDialog receipt = (ReceiptDialog) screen.getSupportFragmentManager().findFragmentByTag("Receipt");
        assertEquals("0.00", receipt.tvAmount.getText().toString());
        assertTrue(rows(receipt.adapter).contains(string(R.string.Account_Balance) + ": 25000.00"));

        assertEquals(View.VISIBLE, receipt.miniStatementLayout.getVisibility());
        receipt.miniStatementButton.performClick();
        Intent again = AppHost.nextStarted(screen);
        assertEquals(FingerPrintScreen.class.getName(), again.getComponent().getClassName());
        assertEquals("Statement", again.getStringExtra("transaction_type"));
        assertEquals(aadhaar, again.getStringExtra("aadhar_number"));
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ 3. mini statement

    @Test
    public void miniStatementListsTheAccountsRows() throws Exception {
        String mobile = readyAgent("AEPS");
        String aadhaar = freshAadhaar();
        earlierTransaction(mobile, aadhaar, "2", "700");
        AepsActivity aeps = (AepsActivity) fromHome(mobile, "AEPS");
        fill(aeps, aadhaar, "Punjab National Bank", R.id.rbAepsStatement);
        FingerPrintScreen screen = capture(aeps);
        MiniStatementReceiptFragment receipt = (MiniStatementReceiptFragment) screen.getSupportFragmentManager().findFragmentByTag("Receipt");
        List<String> rows = new ArrayList<>();
        for (MiniStatementItem item : receipt.miniStatementAdapter.items) {
            rows.add(item.txnType + " " + item.amount + " " + item.narration);
        }
        assertEquals(2, rows.size());
        assertEquals("Cr 25000.00 Opening balance", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("Dr 700.00 AEPS cash withdrawal"));
        // Closing the receipt ends the capture screen.
        receipt.dismiss();
        AppHost.advance(100);
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ 5. reports

    @Test
    public void reportTabListsTheTransactionsOfTheChosenDays() throws Exception {
        String mobile = readyAgent("AEPS");
        earlierTransaction(mobile, freshAadhaar(), "1", "250");
        AepsActivity aeps = (AepsActivity) fromHome(mobile, "AEPS");
        aeps.tabLayout.getTabAt(1).select();
        AppHost.advance(100);
        TransferFormFragment report = (TransferFormFragment) aeps.fragmentNavigator.currentFragment;
        ProductJobsTest.pickDate(report.fromDateInput, -1);
        DashboardJobsTest.await("the report", () -> !report.reportItems.isEmpty());
        assertEquals(1, report.reportItems.size());
        assertEquals(250.0, report.reportItems.get(0).amount, 0.001);
        assertEquals("Withdrawal", report.reportItems.get(0).billerCategory);
        assertEquals(1, report.reportList.getAdapter().getItemCount());

        // A to date before the from date: the server refuses with its message, the list empties.
        ProductJobsTest.pickDate(report.toDateInput, -3);
        DashboardJobsTest.await("the refused report", () -> report.reportItems.isEmpty() && report.progressBar.getVisibility() == View.GONE);
        assertEquals("The from date must not be after the to date", DmtJobsTest.statusText());
    }

    // ------------------------------------------------------------------ 6. complaints

    @Test
    public void supportTabRaisesAComplaintThenListsItAndItsStatus() throws Exception {
        AepsActivity aeps = (AepsActivity) fromHome(newAgent("AEPS"), "AEPS");
        aeps.tabLayout.getTabAt(3).select();
        AppHost.advance(100);
        ServiceFragment support = (ServiceFragment) aeps.fragmentNavigator.currentFragment;
        support.getView().findViewById(R.id.btnAepsNewComplaint).performClick();
        Intent request = AppHost.nextStarted(aeps);
        RaiseComplaintActivity raise = (RaiseComplaintActivity) AppHost.start(request);
        DashboardJobsTest.await("the complaint types", () -> !raise.issueMappings.isEmpty() && !raise.complaintTypes.isEmpty());
        raise.submitButton.performClick();
        assertEquals(string(R.string.Select_valid_Complaint_type), String.valueOf(raise.complaintTypeLayout.getError()));

        RaiseComplaintActivity.complaintTypeEdit.performClick();
        AppHost.advance(100);
        DashboardJobsTest.pick(raise.complaintHelper.getView().findViewById(R.id.rv_bottom_sheet_complaint_type), 2);
        assertEquals("AEPS", RaiseComplaintActivity.complaintTypeEdit.getText().toString());
        RaiseComplaintActivity.issueTypeEdit.performClick();
        AppHost.advance(100);
        DashboardJobsTest.pick(raise.issueHelper.getView().findViewById(R.id.rv_bottom_sheet_issue_type), 0);
        assertEquals("AEPS withdrawal failed", RaiseComplaintActivity.issueTypeEdit.getText().toString());
        raise.transactionIdEdit.setText("AE100042");
        raise.commentEdit.setText("Cash not given");
        AppHost.advance(500);
        raise.submitButton.performClick();
        DashboardJobsTest.await("the complaint's answer", raise::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(raise).getResultCode());
        String ticket = shadowOf(raise).getResultIntent().getStringExtra("Message");
        shadowOf(aeps).receiveResult(request, Activity.RESULT_OK, shadowOf(raise).getResultIntent());
        assertEquals(string(R.string.Your_Complaint_Id_is_colon) + ticket, statusDialogText());

        // Back on the tab, the list has it; a tap asks its status.
        aeps.tabLayout.getTabAt(0).select();
        aeps.tabLayout.getTabAt(3).select();
        DashboardJobsTest.await("the complaint list", () -> support.complaints.size() == 1);
        ComplaintItem listed = (ComplaintItem) support.complaints.get(0);
        assertEquals(ticket + " AEPS AEPS withdrawal failed AE100042 Open", listed.complaintId + " " + listed.complaintType + " "
                + listed.issueType + " " + listed.transactionId + " " + listed.status);
        DashboardJobsTest.pick(support.complaintList, 0);
        DashboardJobsTest.await("the status", () -> (string(R.string.Status_colon_space) + "Open").equals(statusDialogText()));
    }

    // ------------------------------------------------------------------ 7. Aadhaar Pay

    @Test
    public void aadhaarPayTakesTheCapturedPaymentToItsReceipt() throws Exception {
        LandeLixActivity pay = (LandeLixActivity) fromHome(readyAgent("AADHAAR_PAY"), "Aadhaar Pay");
        PaymentFormFragment form = (PaymentFormFragment) pay.getSupportFragmentManager().findFragmentByTag(PaymentFormFragment.TAG);
        DashboardJobsTest.await("the banks", () -> !form.bankList.isEmpty());
        // Mistake: no Aadhaar number.
        form.proceedButton.performClick();
        assertEquals(pay.getString(in.lorvitor.app.landelix.R.string.aadhaarError), String.valueOf(form.aadhaarLayout.getError()));
        AppHost.advance(500);
        String aadhaar = freshAadhaar();
        form.aadhaarEdit.setText(aadhaar);
        form.mobileEdit.setText("9876543210");
        form.amountEdit.setText("50");
        PaymentFormFragment.bankEdit.performClick();
        AppHost.advance(100);
        DashboardJobsTest.pick(form.bankListDialog.getView().findViewById(in.lorvitor.app.landelix.R.id.rv_bottom_sheet_bank_list), 0);
        form.consentCheckBox.setChecked(true);
        form.proceedButton.performClick();
        assertEquals(pay.getString(in.lorvitor.app.landelix.R.string.amountMinError), String.valueOf(form.amountLayout.getError()));
        form.amountEdit.setText("800");
        AppHost.advance(500);
        form.proceedButton.performClick();
        AppHost.advance(100);
        app.aadhar.payment.ui.ScannerTypeFragment scanners = (app.aadhar.payment.ui.ScannerTypeFragment)
                pay.getSupportFragmentManager().findFragmentById(in.lorvitor.app.landelix.R.id.landelixContainer);
        FingerprintRdService rd = AppHost.installRdService("com.secugen.rdservice");
        scanners.proceedButton.performClick();
        FingerPrintScreen screen = (FingerPrintScreen) awaitScreen(pay, FingerPrintScreen.class);
        assertEquals(2, AppHost.handToRdService(screen, rd));
        DashboardJobsTest.await("the receipt", () -> screen.getSupportFragmentManager().findFragmentByTag("Receipt") != null);
        AppHost.advance(100);
        app.aadhar.payment.ui.ReceiptDialog receipt = (app.aadhar.payment.ui.ReceiptDialog) screen.getSupportFragmentManager().findFragmentByTag("Receipt");
        assertEquals("State Bank of India", receipt.transaction.bankName);
        assertEquals("800.00", receipt.amountView.getText().toString());
        assertEquals(24200.0, receipt.transaction.balance, 0.001);
        assertTrue(receipt.titleView.getText().toString().endsWith(receipt.transaction.transactionId));
        assertTrue(receipt.transaction.transactionId.startsWith("AP"));
    }
}
