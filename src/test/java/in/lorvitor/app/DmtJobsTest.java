package in.lorvitor.app;

import static in.lorvitor.app.DashboardJobsTest.actionData;
import static in.lorvitor.app.DashboardJobsTest.await;
import static in.lorvitor.app.DashboardJobsTest.call;
import static in.lorvitor.app.DashboardJobsTest.nextScreen;
import static in.lorvitor.app.DashboardJobsTest.press;
import static in.lorvitor.app.DashboardJobsTest.shownAlert;
import static in.lorvitor.app.DashboardJobsTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dmt.transfer.ui.AddBeneficiaryFragment;
import app.dmt.transfer.ui.DateFragment;
import app.dmt.transfer.ui.DateRangeFragment;
import app.dmt.transfer.ui.DmtSupportFragment;
import app.dmt.transfer.ui.FundTransferFragment;
import app.dmt.transfer.ui.MessageHandlerHolder;
import app.dmt.transfer.ui.NextFragment;
import app.dmt.transfer.ui.PaymentStep;
import app.dmt.transfer.ui.RegisterSenderFragment;
import app.dmt.transfer.ui.SenderNumberFragment;
import app.dmt.transfer.ui.TransactionFragment;
import app.dmt.transfer.ui.VerifyMobileDialog;
import app.feature.payment.aeps.model.ComplaintItem;
import app.config.ApiConfig;
import app.transaction.PrinterManager;

import in.lorvitor.app.activity.AllServiceScreen;
import in.lorvitor.app.dmt.activity.BankListScreen;
import in.lorvitor.app.dmt.activity.DMTDashboard;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;
import in.lorvitor.app.utils.AppController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Random;

/** The money-transfer module, opened from All services as an agent would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DmtJobsTest {

    static final String DMT = "https://api.service.example/api/remittance/";

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    // ------------------------------------------------------------------ helpers

    static String newMobile() {
        return "8" + (100000000 + new Random().nextInt(899999999));
    }

    static String lastSms(String mobile) {
        return call("GET", "https://api.service.example/stub/last-otp?mobile=" + mobile + "&purpose=DMT", null, null);
    }

    static String otp(String mobile) throws Exception {
        return actionData(lastSms(mobile)).getString("otp");
    }

    /** The OTP of the first SMS to the sender after the one given. */
    static String newOtp(String mobile, String before) throws Exception {
        await("a new OTP", () -> !lastSms(mobile).equals(before));
        return otp(mobile);
    }

    /** A sender registered at the server, with one beneficiary; {mobile, beneficiary id}. */
    static String[] serverSender(String token) throws Exception {
        String mobile = newMobile();
        call("POST", DMT + "register-sender", token, new JSONObject().put("mobile", mobile).put("first_name", "Ravi").put("last_name", "Kumar")
                .put("address", "Pune").put("channel_code", "DMT1").toString());
        call("POST", DMT + "verify-sender-otp", token, new JSONObject().put("mobile", mobile).put("otp", otp(mobile)).toString());
        String reply = call("POST", ApiConfig.DMT_ADD_BENEFICIARY_URL, token, new JSONObject().put("mobile", mobile).put("bank_id", "1")
                .put("account_number", "123456789012").put("ifsc_code", "SBIN0000001").put("name", "Asha Devi").toString());
        return new String[]{mobile, actionData(reply).getString("beneficiary_id")};
    }

    /** A transfer sent at the server to the sender's beneficiary; its transaction id. */
    static String serverTransfer(String token, String[] sender, String mode) throws Exception {
        call("POST", ApiConfig.DMT_SEND_OTP_URL, token, new JSONObject().put("mobile", sender[0]).toString());
        call("POST", DMT + "verify-beneficiary-otp", token, new JSONObject().put("mobile", sender[0]).put("otp", otp(sender[0]))
                .put("beneficiary_id", sender[1]).toString());
        return actionData(call("POST", ApiConfig.DMT_TRANSFER_URL, token, new JSONObject().put("mobile", sender[0])
                .put("beneficiary_id", sender[1]).put("amount", "1500").put("mode", mode).toString())).getString("transaction_id");
    }

    /** DMT opened from its All services tile, with the contacts permissions granted; the channel picked. */
    static DMTDashboard openDmt() {
        AllServiceScreen services = (AllServiceScreen) AppHost.start(new Intent(AppHost.context(), AllServiceScreen.class));
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        services.quickActions.scrollToPosition(3);
        AppHost.advance(10);
        services.quickActions.getLayoutManager().findViewByPosition(3).performClick();
        DMTDashboard dmt = (DMTDashboard) AppHost.start(nextScreen(services));
        await("the DMT channel", () -> dmt.channelSelector.getSelectedChannel() != null);
        return dmt;
    }

    static Fragment current(DMTDashboard dmt) {
        return dmt.fragmentNavigator.getCurrentFragment();
    }

    /** The sender's page after the sender check of the home tab. */
    static NextFragment senderPage(DMTDashboard dmt, String mobile) {
        SenderNumberFragment home = (SenderNumberFragment) current(dmt);
        home.mobileInput.setText(mobile);
        home.proceedButton.performClick();
        await("the sender's page", () -> current(dmt) instanceof NextFragment);
        return (NextFragment) current(dmt);
    }

    /** The text of the status dialog on top (AppUtils.showStatusDialog), or null. */
    static String statusText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvDialogDesc);
        return text == null ? null : text.getText().toString();
    }

    /** Types the OTP into the sheet that the fragment opened and presses Verify. */
    static VerifyMobileDialog enterOtp(Fragment host, String otp) {
        await("the OTP sheet", () -> host.getChildFragmentManager().findFragmentByTag(VerifyMobileDialog.TAG) != null);
        VerifyMobileDialog sheet = (VerifyMobileDialog) host.getChildFragmentManager().findFragmentByTag(VerifyMobileDialog.TAG);
        sheet.otpInput.setText(otp);
        sheet.verifyButton.performClick();
        return sheet;
    }

    static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the row at the position of the list in the bottom sheet on top. */
    static void pickInSheet(int position) {
        RecyclerView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        await("the sheet's rows", () -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).performClick();
        AppHost.advance(10);
    }

    static void selectTab(DMTDashboard dmt, int tab) {
        dmt.bottomTabs.getTabAt(tab).select();
        AppHost.advance(10);
    }

    // ------------------------------------------------------------------ 1. sender

    @Test
    public void senderCheckOpensARegisteredSendersPageAndRegistersANewSenderWithTheOtp() throws Exception {
        String token = DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        String[] known = serverSender(token);
        DMTDashboard dmt = openDmt();
        SenderNumberFragment home = (SenderNumberFragment) current(dmt);
        home.mobileInput.setText("987654321");
        home.proceedButton.performClick();
        assertEquals(string(R.string.mobileError), statusText());

        NextFragment page = senderPage(dmt, known[0]);
        await("the beneficiaries", () -> page.beneficiaryList.getChildCount() == 1);
        assertEquals("Ravi Kumar", page.senderNameText.getText().toString());

        dmt.onBackPressed();
        String mobile = newMobile();
        ((SenderNumberFragment) current(dmt)).mobileInput.setText(mobile);
        ((SenderNumberFragment) current(dmt)).proceedButton.performClick();
        await("the registration form", () -> current(dmt) instanceof RegisterSenderFragment);
        RegisterSenderFragment form = (RegisterSenderFragment) current(dmt);
        assertEquals(mobile, form.mobileInput.getText().toString());
        form.firstNameInput.setText("Meena");
        form.lastNameInput.setText("Shah");
        form.addressInput.setText("Surat");
        String before = lastSms(mobile);
        form.submitButton.performClick();
        String code = newOtp(mobile, before);
        VerifyMobileDialog sheet = enterOtp(form, code.equals("000000") ? "111111" : "000000");
        await("the wrong OTP's answer", () -> sheet.verifyButton.getText().toString().equals(string(R.string.Verify)));
        assertTrue(sheet.isAdded() && current(dmt) == form);
        String sent = lastSms(mobile);
        sheet.resendText.performClick();
        code = newOtp(mobile, sent);
        await("the resend's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OTP sent to"));
        enterOtp(form, code);
        await("the new sender's page", () -> current(dmt) instanceof NextFragment);
        assertTrue(((NextFragment) current(dmt)).isNewSender);
        assertEquals(mobile, ((TextView) current(dmt).getView().findViewById(R.id.tvSenderMobile)).getText().toString());
    }

    // ------------------------------------------------------------------ 2. beneficiary

    @Test
    public void aBeneficiaryWithABankFromTheListIsAddedAfterTheSendersOtp() throws Exception {
        String token = DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        String[] sender = serverSender(token);
        DMTDashboard dmt = openDmt();
        NextFragment page = senderPage(dmt, sender[0]);
        page.getView().findViewById(R.id.btnAddBeneficiary).performClick();
        AddBeneficiaryFragment add = (AddBeneficiaryFragment) current(dmt);
        add.bankInput.performClick();
        Intent pick = shadowOf(dmt).getNextStartedActivity();
        BankListScreen banks = (BankListScreen) AppHost.start(pick);
        await("the banks", () -> banks.bankAdapter != null && banks.recyclerView.getLayoutManager().findViewByPosition(1) != null);
        banks.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(dmt).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("Punjab National Bank", add.bankInput.getText().toString());

        add.getView().findViewById(R.id.btnAddBeneficiarySubmit).performClick();
        assertEquals(string(R.string.Please_enter_account_number), add.accountInput.getError().toString());
        add.accountInput.setText("998877665544");
        add.ifscInput.setText("PUNB0000100");
        add.nameInput.setText("Gopal Rao");
        String before = lastSms(sender[0]);
        add.getView().findViewById(R.id.btnAddBeneficiarySubmit).performClick();
        enterOtp(add, newOtp(sender[0], before));
        await("the sender's page again", () -> current(dmt) instanceof NextFragment
                && ((NextFragment) current(dmt)).beneficiaryList.getChildCount() == 2);
        LinearLayout rows = ((NextFragment) current(dmt)).beneficiaryList;
        assertEquals("Gopal Rao\n998877665544 Punjab National Bank", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    // ------------------------------------------------------------------ 3. transfer

    @Test
    public void aTransferShowsItsChargeThenItsLegsAndTheLimitLeftAndPrintsTheReceipt() throws Exception {
        String agent = AepsJobsTest.newAgent("DMT");
        String token = DashboardJobsTest.loggedIn(agent);
        String[] sender = serverSender(token);
        DMTDashboard dmt = openDmt();
        NextFragment page = senderPage(dmt, sender[0]);
        await("the beneficiaries", () -> page.beneficiaryList.getChildCount() == 1);
        page.beneficiaryList.getChildAt(0).performClick();
        PaymentStep step = (PaymentStep) current(dmt);
        await("the beneficiary", () -> step.proceedButton.getVisibility() == View.VISIBLE);
        assertEquals("Asha Devi", step.beneficiaryNameText.getText().toString());
        String before = lastSms(sender[0]);
        step.proceedButton.performClick();
        enterOtp(step, newOtp(sender[0], before));
        await("the transfer form", () -> current(dmt) instanceof FundTransferFragment);
        FundTransferFragment form = (FundTransferFragment) current(dmt);
        form.nextButton.performClick();
        assertEquals(string(R.string.Please_enter_amount), form.amountInput.getError().toString());

        form.amountInput.setText("7000");
        form.nextButton.performClick();
        String charge = string(R.string.rupee) + "70.00" + string(R.string.space_service_charge_will_be_applicable_for_this_transaction);
        await("the service charge", () -> shownAlert(charge) != null);
        press(shownAlert(charge), DialogInterface.BUTTON_POSITIVE);
        // A new agent's wallet holds 0.00: the server refuses, and the page says why.
        await("the refusal", () -> ((TextView) form.dialog.dialog.findViewById(R.id.tvPosProgress)).getText().toString()
                .equals(string(R.string.Transaction_Failed_new_line) + "Insufficient balance"));
        form.dialog.dialog.cancel();
        AepsJobsTest.earlierTransaction(agent, AepsJobsTest.freshAadhaar(), "1", "10000");
        form.nextButton.performClick();
        await("the service charge", () -> shownAlert(charge) != null);
        press(shownAlert(charge), DialogInterface.BUTTON_POSITIVE);
        await("the result", () -> current(dmt) instanceof TransactionFragment);
        TransactionFragment result = (TransactionFragment) current(dmt);
        await("the legs and the limit", () -> result.adapter != null && result.limitText.getVisibility() == View.VISIBLE);
        assertEquals(2, result.transactions.size());
        assertEquals(string(R.string.Rs) + "7000.0", result.totalText.getText().toString());
        assertEquals("Rs. 18000.00 of Rs. 25000.00 left this month for " + sender[0], result.limitText.getText().toString());
        assertEquals("Asha Devi", result.summary.beneficiaryName);

        result.printButton.performClick();
        assertEquals(string(R.string.printer_msg4), ShadowToast.getTextOfLatestToast());
        AppHost.pairPrinter("Receipt Printer");
        result.printButton.performClick();
        String printed = AppHost.printed(PrinterManager.instance.connection.socket);
        assertTrue(printed, printed.contains(result.summary.txnId) && printed.contains("Asha Devi")
                && printed.contains(string(R.string.Rs) + "7000.0") && printed.contains("Thank You!"));
    }

    // ------------------------------------------------------------------ 4. history

    @Test
    public void historyListsSearchesAndChecksAPendingTransfersStatus() throws Exception {
        String token = DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        String[] sender = serverSender(token);
        String neft = serverTransfer(token, sender, "NEFT");
        DMTDashboard dmt = openDmt();
        selectTab(dmt, 2);
        MessageHandlerHolder history = (MessageHandlerHolder) current(dmt);
        await("the transfers", () -> history.displayedTransactions.stream().anyMatch(t -> t.transactionId.equals(neft)));

        history.searchInput.setText(sender[0]);
        await("the search", () -> history.displayedTransactions.size() == 1 && history.displayedTransactions.get(0).transactionId.equals(neft));
        assertEquals("Pending", history.displayedTransactions.get(0).status);
        await("the row", () -> history.recyclerView.getLayoutManager().findViewByPosition(0) != null);
        history.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Activity status = AppHost.start(nextScreen(dmt));
        await("the status", () -> (string(R.string.Status_colon) + "Successful").equals(statusText()));
        await("the reloaded list", () -> history.displayedTransactions.size() == 1
                && history.displayedTransactions.get(0).status.equals("Successful"));
        status.finish();
    }

    // ------------------------------------------------------------------ 5. report

    @Test
    public void reportListsTheTransfersOfTheDateRangeAndRefusesAnEndBeforeTheStart() throws Exception {
        String token = DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        String txn = serverTransfer(token, serverSender(token), "IMPS");
        DMTDashboard dmt = openDmt();
        selectTab(dmt, 1);
        DateRangeFragment range = (DateRangeFragment) current(dmt);
        range.getView().findViewById(R.id.btnDmtReport).performClick();
        DateFragment report = (DateFragment) current(dmt);
        await("today's transfers", () -> report.items.stream().anyMatch(r -> r.transactionId.equals(txn) && r.amount == 1500));

        dmt.onBackPressed();
        DateRangeFragment again = (DateRangeFragment) current(dmt);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DashboardJobsTest.pickDate(again.toDateView, yesterday);
        again.getView().findViewById(R.id.btnDmtReport).performClick();
        await("the date error", () -> "The to date must not be before the from date".equals(statusText()));
    }

    // ------------------------------------------------------------------ 6. complaints

    @Test
    public void supportRaisesAComplaintOnATransferAndListsIt() throws Exception {
        String token = DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        String txn = serverTransfer(token, serverSender(token), "IMPS");
        DMTDashboard dmt = openDmt();
        selectTab(dmt, 3);
        DmtSupportFragment support = (DmtSupportFragment) current(dmt);
        support.getView().findViewById(R.id.btnRaiseComplaint).performClick();
        Intent raise = nextScreen(dmt);
        RaiseComplaintScreen form = (RaiseComplaintScreen) AppHost.start(raise);
        await("the complaint and issue types", () -> !form.complaintItems.isEmpty() && !form.issueItems.isEmpty());
        RaiseComplaintScreen.complaintTypeInput.performClick();
        pickInSheet(0);
        RaiseComplaintScreen.issueTypeInput.performClick();
        pickInSheet(0);
        form.transactionIdInput.setText(txn);
        form.submitButton.performClick();
        assertEquals(string(R.string.Comments_are_mandatory), form.commentLayout.getError().toString());
        form.commentInput.setText("Not credited yet");
        form.submitButton.performClick();
        await("the answer", form::isFinishing);
        shadowOf(dmt).receiveResult(raise, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        await("the complaint in the list", () -> support.complaints.stream()
                .anyMatch(c -> txn.equals(((ComplaintItem) c).transactionId) && "Amount debited, not credited".equals(((ComplaintItem) c).issueType)));
    }
}
