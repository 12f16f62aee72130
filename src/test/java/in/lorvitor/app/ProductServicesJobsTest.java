package in.lorvitor.app;

import static in.lorvitor.app.DashboardJobsTest.actionData;
import static in.lorvitor.app.DashboardJobsTest.await;
import static in.lorvitor.app.DashboardJobsTest.call;
import static in.lorvitor.app.DashboardJobsTest.dialogText;
import static in.lorvitor.app.DashboardJobsTest.loggedIn;
import static in.lorvitor.app.DashboardJobsTest.signUp;
import static in.lorvitor.app.DashboardJobsTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.core.fragment.HomeFragment;
import app.config.ApiConfig;
import app.receipt.OrderCardHistoryFragment;
import app.receipt.OrderScreen;
import app.receipt.PayoutHomeFragment;
import app.receipt.PayoutReceiptFragment;
import app.receipt.PrepaidSearchCardFragment;
import app.receipt.ResetPinScreen;
import app.response.PrefsManager;
import app.response.PrinterHelper;

import in.lorvitor.app.activity.BankAccountOpenWebviewActivity;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.FingpayMicroATMDashboard;
import in.lorvitor.app.activity.LicPolicyDetailsActivity;
import in.lorvitor.app.activity.MotorInsuranceWebActivity;
import in.lorvitor.app.activity.PayoutDashboardActivity;
import in.lorvitor.app.activity.PrePaidNewActivity;
import in.lorvitor.app.activity.PrepaidCardDashBoard;
import in.lorvitor.app.activity.SavingAccountDashboard;
import in.lorvitor.app.activity.SavingAccountSliderActivity;
import in.lorvitor.app.activity.SavingAccountWebviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * The product screens' jobs (LIC premium, prepaid card, motor insurance, saving account, the micro-ATM
 * history search, payout), run as an agent would after login, against the stand-in server. Screens that the
 * app gives no starter are started by their intent, as their missing caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductServicesJobsTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /** The shown status dialog (transaction_status_dialog) once its text is there; its description. */
    static String statusDialog() {
        await("the status dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDesc) != null
                && !dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc).isEmpty());
        return dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogDesc);
    }

    /** A new agent whose wallet holds 2000.00, the cash a customer withdrew at its AEPS; its mobile number. */
    static String funded() throws Exception {
        String agent = signUp("");
        AepsJobsTest.earlierTransaction(agent, AepsJobsTest.freshAadhaar(), "1", "2000");
        return agent;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean shows(Activity activity, String text) {
        return String.join("|", AppHost.visibleTexts(activity)).contains(text);
    }

    // ------------------------------------------------------------------ 5. LIC premium

    @Test
    public void theLicPolicyScreenPaysThePremiumItIsHandedAndRefusesToPayTheSameDueTwice() throws Exception {
        loggedIn(funded());
        String policy = String.valueOf(100000000 + new Random().nextInt(899999999));
        JSONObject bill = new JSONObject().put("cellNumber", policy).put("dueFrom", "01/02/2026").put("dueTo", "28/02/2026")
                .put("dueDate", "28/02/2026").put("maxBillAmount", 1500).put("billnetamount", "1500");
        String details = new JSONObject().put("service_response_code", 200).put("service_response_data", new JSONObject()
                .put("action_data", new JSONObject().put("name", "Ravi Kumar").put("amount", "1500").put("duedate", "28/02/2026")
                        .put("bill_fetch", bill))).toString();
        Intent intent = new Intent(AppHost.context(), LicPolicyDetailsActivity.class).putExtra("policyDetails", details)
                .putExtra("mobile", "9876500011").putExtra("mode", "Cash").putExtra("canumber", policy);

        LicPolicyDetailsActivity screen = (LicPolicyDetailsActivity) AppHost.start(intent);
        assertTrue(AppHost.visibleTexts(screen).toString(), shows(screen, "Ravi Kumar") && shows(screen, "₹ 1500"));
        screen.payButton.performClick();
        assertTrue(statusDialog().startsWith("Premium of ₹ 1500.00 paid for policy " + policy));
        assertEquals(string(R.string.Success), dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHome).performClick();
        assertTrue(screen.isFinishing());

        // The same due again: the server's refusal shows in the dialog.
        ShadowDialog.reset();
        LicPolicyDetailsActivity again = (LicPolicyDetailsActivity) AppHost.start(intent);
        again.payButton.performClick();
        assertTrue(statusDialog().contains("is already paid"));
        assertEquals(string(R.string.error), dialogText(ShadowDialog.getLatestDialog(), R.id.tvDialogTitle));
    }

    // ------------------------------------------------------------------ 6. prepaid card

    static PrepaidSearchCardFragment searchPage(String agent) {
        loggedIn(agent);
        PrepaidCardDashBoard dashboard = (PrepaidCardDashBoard) AppHost.start(new Intent(AppHost.context(), PrepaidCardDashBoard.class));
        dashboard.tabLayout.getTabAt(1).select();
        AppHost.advance(100);
        return fragment(dashboard, PrepaidSearchCardFragment.class);
    }

    static void click(View view) {
        view.performClick();
        AppHost.advance(10);
    }

    /** Taps the choice in the bottom sheet the field opens. */
    static void choose(EditText field, int position) {
        click(field);
        ListView list = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        list.performItemClick(list.getChildAt(position), position, position);
        AppHost.advance(10);
    }

    static void awaitMessage(PrepaidSearchCardFragment page, String start) {
        await("\"" + start + "\"", () -> page.balanceQueryMsgLayout.getVisibility() == View.VISIBLE
                && page.balanceQueryMsgText.getText().toString().startsWith(start));
    }

    @Test
    public void aPrepaidCardIsFoundAndItsBalanceStatusTopUpAndHistoryComeFromTheServer() throws Exception {
        PrepaidSearchCardFragment page = searchPage(signUp(""));
        click(page.searchButton);
        assertTrue(shows(page.getActivity(), string(R.string.Enter_card_details)));
        assertEquals(View.GONE, page.cardViewLayout.getVisibility());

        page.searchCardInfoField.setText("5081230000001234");
        click(page.searchButton);
        await("the card", () -> page.cardViewLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", page.fullNameText.getText().toString());
        assertEquals("9876500011", page.mobileNoText.getText().toString());

        page.searchCardInfoField.setText("9876500022");
        click(page.searchButton);
        await("the card", () -> page.cardViewLayout.getVisibility() == View.VISIBLE);
        assertEquals("Sunita Devi", page.fullNameText.getText().toString());
        assertEquals("XXXX XXXX XXXX 5678", page.cardNumberText.getText().toString());

        click(page.fetchStatusButton);
        awaitMessage(page, "Card XXXX XXXX XXXX 5678 is Active");
        click(page.balanceEnquiryButton);
        awaitMessage(page, "Available balance of card XXXX XXXX XXXX 5678 is ₹ ");
        double before = Double.parseDouble(page.balanceQueryMsgText.getText().toString().replaceAll(".*₹ ", ""));

        click(page.topUpCardButton);
        assertEquals(View.VISIBLE, page.topUpLayout.getVisibility());
        choose(page.paymentModeField, 0);
        assertEquals("Cash", page.paymentModeField.getText().toString());
        page.topUpAmountField.setText("250");
        click(page.cardTopUpButton);
        awaitMessage(page, String.format(java.util.Locale.US, "₹ 250.00 added to card XXXX XXXX XXXX 5678. Balance ₹ %.2f", before + 250));
        String reference = page.balanceQueryMsgText.getText().toString().replaceAll(".*Reference ", "");

        click(page.historyButton);
        click(page.showCardHistoryButton);
        await("the history", () -> page.historyAdapter != null && page.historyAdapter.getItemCount() > 0);
        assertEquals(reference, page.historyAdapter.records.get(page.historyAdapter.getItemCount() - 1).transactionId);
    }

    @Test
    public void aPrepaidCardsPinIsResetWithTheHoldersOtpAndABlockedCardTakesNoTopUp() throws Exception {
        PrepaidSearchCardFragment page = searchPage(signUp(""));
        page.searchCardInfoField.setText("5081230000009012");
        click(page.resetPinButton);
        await("the PIN section", () -> page.resetPinLayout.getVisibility() == View.VISIBLE);
        page.otpField.setText("000000");
        page.newPinField.setText("4321");
        click(page.rPinButton);
        await("the refusal", () -> shows(page.getActivity(), "Invalid OTP"));
        String otp = actionData(call("GET", "https://api.service.example/stub/last-otp?mobile=9876500033&purpose=Card%20PIN",
                null, null)).getString("otp");
        page.otpField.setText(otp);
        click(page.rPinButton);
        awaitMessage(page, "PIN changed for card XXXX XXXX XXXX 9012");
        assertEquals(View.GONE, page.resetPinLayout.getVisibility());

        click(page.updateStatusButton);
        choose(page.cardStatusField, 1);
        page.reasonField.setText("Card misplaced");
        click(page.updateCardStatusButton);
        awaitMessage(page, "Card XXXX XXXX XXXX 9012 is now Blocked");
        click(page.topUpCardButton);
        choose(page.paymentModeField, 1);
        page.topUpAmountField.setText("100");
        AppHost.settle();
        click(page.cardTopUpButton);
        await("the refusal", () -> shows(page.getActivity(), "is Blocked and can't be topped up"));

        page.cardStatusField.setText("Active");
        click(page.updateCardStatusButton);
        awaitMessage(page, "Card XXXX XXXX XXXX 9012 is now Active");
    }

    @Test
    public void cardsAreOrderedAtTheServersPriceSlabToTheBusinessAddress() throws Exception {
        loggedIn(funded());
        PrepaidCardDashBoard dashboard = (PrepaidCardDashBoard) AppHost.start(new Intent(AppHost.context(), PrepaidCardDashBoard.class));
        dashboard.tabLayout.getTabAt(2).select();
        AppHost.advance(100);
        OrderScreen order = fragment(dashboard, OrderScreen.class);
        click(order.orderButton);
        assertEquals(string(R.string.Enter_number_of_cards), statusDialog());
        ShadowDialog.getLatestDialog().dismiss();

        OrderScreen.cardCountField.setText("12");
        click(order.orderButton);
        await("the order summary", () -> order.orderDialog != null && order.orderDialog.isShowing());
        Dialog summary = order.orderDialog;
        assertEquals("₹ 125", dialogText(summary, R.id.amount_per_card_value));
        assertEquals("₹ 1500", dialogText(summary, R.id.total_amount_value));
        EditText address = summary.findViewById(R.id.deliver_address);
        address.setText("Shop 4, Market Road, Pune");
        ((Button) summary.findViewById(R.id.btnPrepaidOrderConfirm)).performClick();
        String placed = statusDialog();
        assertTrue(placed, placed.matches("Order ORD\\d+ placed for 12 cards of ₹ 1500.00. Delivery to Shop 4, Market Road, Pune"));
    }

    @Test
    public void theOrderCardHistoryListsTheAgentsOrdersAndBackReturnsToTheTabBefore() throws Exception {
        String token = loggedIn(funded());
        for (String count : new String[] {"2", "3"}) {
            call("POST", ApiConfig.PREPAID_CARD_ORDER_URL, token, new JSONObject().put("no_of_card", count)
                    .put("delivery_address", "Shop " + count + ", Market Road, Pune").toString());
        }
        PrePaidNewActivity screen = (PrePaidNewActivity) AppHost.start(new Intent(AppHost.context(), PrePaidNewActivity.class)
                .putExtra("card", string(R.string.order_card)));
        screen.tabLayout.getTabAt(2).select();
        AppHost.advance(100);
        OrderCardHistoryFragment history = fragment(screen, OrderCardHistoryFragment.class);
        await("the orders", () -> history.adapter != null && history.adapter.getItemCount() == 2);
        for (int count = 2; count <= 3; count++) {
            String row = AppHost.visibleTexts(history.recyclerView).toString();
            assertTrue(row, row.contains(", Successful, ORD") && row.contains(", " + count + ", 150, " + 150 * count + ", Shop " + count
                    + ", Market Road, Pune, Pending, Wallet"));
            history.recyclerView.scrollToPosition(1);
            AppHost.advance(10);
        }
        // Back returns to the tab shown before, in the tab strip too.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.tabLayout.getSelectedTabPosition());
    }

    // ------------------------------------------------------------------ 7. motor insurance

    @Test
    public void theMotorInsuranceScreenLoadsThePartnerPageTheServerOpens() throws Exception {
        loggedIn(signUp(""));
        MotorInsuranceWebActivity screen = (MotorInsuranceWebActivity) AppHost.start(new Intent(AppHost.context(), MotorInsuranceWebActivity.class));
        await("the partner page", () -> shadowOf(screen.webView).getLastLoadedUrl() != null);
        assertTrue(screen.url, screen.url.matches("https://app\\.example/insurance/motor/MI\\d+\\?agent=\\d+"));
        assertEquals(screen.url, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(call("GET", screen.url, null, null).contains("<h1>Motor insurance</h1>"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ 8. saving account

    @Test
    public void theSavingAccountFromHomeTakesTheConsentAfterItsSlidesAndItsWebPageGoesBackWithTheUser() throws Exception {
        DashboardNewActivity dashboard = DashboardJobsTest.dashboard(DashboardJobsTest.DEMO);
        HomeFragment home = (HomeFragment) DashboardJobsTest.shownFragment(dashboard);
        View[] entry = new View[1];
        await("Home's Saving Account entry", () -> {
            for (int i = 0; i < home.widgetList.getChildCount(); i++) {
                if ("Saving Account".contentEquals(((TextView) home.widgetList.getChildAt(i)).getText())) {
                    entry[0] = home.widgetList.getChildAt(i);
                }
            }
            return entry[0] != null;
        });
        click(entry[0]);
        Intent module = DashboardJobsTest.nextScreen(dashboard);
        AppHost.start(module);
        assertEquals(DashboardJobsTest.DEMO, PrefsManager.getUserData().mobile);

        // The slides, started with what the module was handed, as their missing caller would.
        SavingAccountSliderActivity slider = (SavingAccountSliderActivity) AppHost.start(
                new Intent(AppHost.context(), SavingAccountSliderActivity.class).putExtras(module.getExtras()));
        ImageView first = (ImageView) slider.viewPager.getChildAt(0);
        await("the first slide", () -> PaymentAcceptanceJobsTest.shownBitmap(first) != null);
        for (int i = 0; i < 14; i++) {
            click(slider.rightArrow);
        }
        assertEquals(14, slider.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, slider.rightArrow.getVisibility());
        click(slider.acceptButton);
        assertEquals(string(R.string.accept_terms_first), ShadowToast.getTextOfLatestToast());
        slider.checkBox.setChecked(true);
        click(slider.acceptButton);
        Intent[] next = new Intent[1];
        await("the saving-account dashboard", () -> (next[0] = DashboardJobsTest.nextScreen(slider)) != null);
        assertEquals(SavingAccountDashboard.class.getName(), next[0].getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Consent recorded"));

        // Back from either partner page restarts the dashboard, which keeps the user.
        for (Class<?> type : new Class<?>[] {SavingAccountWebviewActivity.class, BankAccountOpenWebviewActivity.class}) {
            Activity page = AppHost.start(new Intent(AppHost.context(), type));
            page.onBackPressed();
            AppHost.start(DashboardJobsTest.nextScreen(page));
            assertEquals(DashboardJobsTest.DEMO, PrefsManager.getUserData().mobile);
        }
    }

    // ------------------------------------------------------------------ 9. micro-ATM history search

    @Test
    public void theMicroAtmHistorySearchKeyRunsTheSearch() throws Exception {
        loggedIn(signUp(""));
        FingpayMicroATMDashboard dashboard = (FingpayMicroATMDashboard) AppHost.start(
                new Intent(AppHost.context(), FingpayMicroATMDashboard.class));
        dashboard.tabLayout.getTabAt(2).select();
        AppHost.advance(100);
        ResetPinScreen history = fragment(dashboard, ResetPinScreen.class);
        await("the first list", () -> history.emptyText.getText().toString().equals(string(R.string.No_records_found)));

        history.searchField.setText("MATM1");
        history.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the posted search alone, before the server's answer can arrive.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, history.loadingLayout.getVisibility());
        assertEquals(View.GONE, history.contentLayout.getVisibility());
        await("the search", () -> history.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.No_records_found), history.emptyText.getText().toString());
    }

    // ------------------------------------------------------------------ 10. payout

    @Test
    public void aPayoutFromHomeEndsInItsPrintedReceiptAndOneBeyondTheWalletIsRefused() throws Exception {
        String agent = AepsJobsTest.newAgent("PAYOUT");
        AepsJobsTest.earlierTransaction(agent, AepsJobsTest.freshAadhaar(), "1", "2000");
        PayoutDashboardActivity payout = (PayoutDashboardActivity) AepsJobsTest.fromHome(agent, "Payout");
        PayoutHomeFragment form = fragment(payout, PayoutHomeFragment.class);
        click(form.payButton);
        assertEquals(string(R.string.Fill_all_fields), String.valueOf(form.nameField.getError()));
        form.nameField.setText("Ravi Kumar");
        form.mobileField.setText("9876500011");
        form.emailField.setText("ravi.kumar@example.com");
        click(form.payButton);
        assertEquals(string(R.string.Please_enter_amount), String.valueOf(form.amountField.getError()));

        PayoutReceiptFragment[] receipt = new PayoutReceiptFragment[1];
        for (String amount : new String[] {"500", "1250.50"}) {
            form.amountField.setText(amount);
            click(form.payButton);
            String shown = String.format(java.util.Locale.US, "%.2f", Double.parseDouble(amount));
            await("the receipt", () -> (receipt[0] = (PayoutReceiptFragment) form.getChildFragmentManager()
                    .findFragmentByTag("PayoutReceiptFragment")) != null && shown.equals(receipt[0].amount));
            assertEquals(shown, receipt[0].amountView.getText().toString());
            assertEquals("Success", receipt[0].statusView.getText().toString());
            if (amount.equals("500")) {
                receipt[0].downloadFab.performClick();
            }
        }
        // The second receipt printed (the host's Bluetooth gives a test one printer socket).
        AppHost.pairPrinter("Receipt Printer");
        receipt[0].printFab.performClick();
        String printed = AppHost.printed(PrinterHelper.instance.printer.socket);
        assertTrue(printed, printed.contains(receipt[0].transactionId) && printed.contains("1250.50")
                && printed.contains("9876500011") && printed.contains("Thank You!"));
        receipt[0].downloadFab.performClick();

        // 2000.00 less 500.00 and 1250.50 leaves 249.50 in the wallet.
        form.amountField.setText("300");
        click(form.payButton);
        assertEquals("Insufficient balance", statusDialog());
    }
}
