package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.fragment.OttHomeFragment;
import app.db.LocalStore;
import app.receipt.NetBankingFragment;
import app.receipt.ResponseScreen;
import app.ui.adapter.OttPlanCatalog;
import app.ui.adapter.ReminderAdapter;

import in.lorvitor.app.activity.AllServiceScreen;
import in.lorvitor.app.activity.BankListScreen;
import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.KhataDashboard;
import in.lorvitor.app.activity.KhataLedgerActivity;
import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;
import in.lorvitor.app.activity.OTTPlanActivity;
import in.lorvitor.app.activity.OTTSubscriptionDashboardActivity;
import in.lorvitor.app.activity.WalletTopUpScreen;
import in.lorvitor.app.fragment.TopUpCategoriesFragment;
import in.lorvitor.app.payment.PaymentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The product modules' jobs, run as an agent would after login and PIN, against the stand-in
 * server: recharge and DTH operators, Khata, wallet top-up through the gateway, OTT plans.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /** The texts of the rows the list shows. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(String.join("|", AppHost.visibleTexts(list.getChildAt(i))));
        }
        return texts;
    }

    /** The title and text of the status dialog shown last. */
    static String statusDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return DashboardJobsTest.dialogText(dialog, R.id.tvDialogTitle) + ": " + DashboardJobsTest.dialogText(dialog, R.id.tvDialogDesc);
    }

    /** Opens the field's date picker and sets the date that many days from today. */
    static void pickDate(View field, int days) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(10);
    }

    // ------------------------------------------------------------------ 1. recharge and DTH

    @Test
    public void rechargeAndDthHomeTabsListTheOperatorsAndKeepThemInTheCache() {
        DashboardNewActivity home = DashboardJobsTest.dashboard(DashboardJobsTest.DEMO);
        DashboardJobsTest.shownFragment(home).getView().findViewById(R.id.tvHomeAllServices).performClick();
        AllServiceScreen services = (AllServiceScreen) AppHost.start(DashboardJobsTest.nextScreen(home));
        String[][] expected = {{"Airtel", "Jio", "Vi", "BSNL"}, {"Tata Play", "Airtel Digital TV", "Dish TV", "Sun Direct"}};
        for (int tile = 0; tile < 2; tile++) {
            services.quickActions.getLayoutManager().findViewByPosition(tile).performClick();
            Activity dashboard = AppHost.start(DashboardJobsTest.nextScreen(services));
            ResponseScreen operators = (ResponseScreen) ((androidx.appcompat.app.AppCompatActivity) dashboard).getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame);
            DashboardJobsTest.await("the operators", () -> operators.operators.size() == 4 && operators.contentLayout.getVisibility() == View.VISIBLE);
            assertEquals(List.of(expected[tile]), rows(operators.recyclerView));
            // Tagged by the navigator as the operator list, its reply is kept for the next start.
            String cached = new LocalStore(AppHost.context()).getCacheData(tile == 0 ? 21 : 23);
            assertNotNull(cached);
            assertTrue(cached.contains(expected[tile][1]));
        }
    }

    // ------------------------------------------------------------------ 2. Khata

    @Test
    public void khataEntryOfACustomerShowsInTheDueAmountLedgerAndReminders() throws Exception {
        DashboardJobsTest.loggedIn(DashboardJobsTest.signUp(null));
        KhataDashboard khata = (KhataDashboard) AppHost.start(new Intent(AppHost.context(), KhataDashboard.class));
        DashboardJobsTest.await("the accounts", () -> khata.accounts.size() == 2);
        assertEquals(List.of("Ravi Kumar (Receivable)|9876500011|\u20b9 0.00|New Entry|Ledger",
                "Sharma Wholesale (Payable)|9876500022|\u20b9 0.00|New Entry|Ledger"), rows(khata.recyclerView));

        khata.recyclerView.getChildAt(0).findViewById(R.id.btKhataAccountEntry).performClick();
        Intent entryIntent = shadowOf(khata).getNextStartedActivityForResult().intent;
        assertEquals("Ravi Kumar", entryIntent.getStringExtra("name"));
        KhataReceivableNewEntryActivity entry = (KhataReceivableNewEntryActivity) AppHost.start(entryIntent);
        assertEquals("0.00", entry.totalDueText.getText().toString());

        // Mistakes: no amount; a due date before the transaction date.
        entry.saveButton.performClick();
        assertEquals(entry.getString(R.string.Please_enter_amount), entry.amountInput.getError().toString());
        String today = entry.dueDateInput.getText().toString();
        pickDate(entry.dueDateInput, -3);
        assertEquals(entry.getString(R.string.Please_enter_valid_Date), ShadowToast.getTextOfLatestToast());
        assertEquals(today, entry.dueDateInput.getText().toString());
        pickDate(entry.dueDateInput, 7);
        assertFalse(today.equals(entry.dueDateInput.getText().toString()));

        entry.amountInput.setText("750");
        entry.serviceInput.setText("Groceries");
        entry.remarkInput.setText("Monthly stock");
        entry.saveButton.performClick();
        DashboardJobsTest.await("the saved entry", () -> entry.progressBar.getVisibility() == View.GONE && ShadowDialog.getLatestDialog() != null);
        assertEquals("Success: Sale of Rs 750.00 saved in the khata of Ravi Kumar. Now due: Rs 750.00", statusDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHome).performClick();
        assertTrue(entry.isFinishing());
        shadowOf(khata).receiveResult(entryIntent, shadowOf(entry).getResultCode(), null);
        DashboardJobsTest.await("the new due amount", () -> !khata.accounts.isEmpty() && khata.accounts.get(0).totalAmount == 750.0);

        rows(khata.recyclerView);
        khata.recyclerView.getChildAt(0).findViewById(R.id.btKhataAccountLedger).performClick();
        KhataLedgerActivity ledger = (KhataLedgerActivity) AppHost.start(DashboardJobsTest.nextScreen(khata));
        DashboardJobsTest.await("the ledger", () -> ledger.entries.size() == 1);
        assertEquals("750.00", ledger.entries.get(0).amount);

        khata.tabLayout.getTabAt(1).select();
        DashboardJobsTest.await("the reminders", () -> khata.reminders.size() == 1);
        assertTrue(khata.recyclerView.getAdapter() instanceof ReminderAdapter);
        assertEquals("Ravi Kumar", khata.reminders.get(0).namex);
    }

    // ------------------------------------------------------------------ 3. wallet top-up

    @Test
    public void walletTopUpByNetBankingReachesTheGatewayWhichLeavesItUnpaid() {
        DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        WalletTopUpScreen screen = (WalletTopUpScreen) AppHost.start(new Intent(AppHost.context(), WalletTopUpScreen.class));
        TopUpCategoriesFragment categories = (TopUpCategoriesFragment) screen.navigator.getCurrentFragment();
        DashboardJobsTest.await("the gateway's methods", () -> categories.categoriesList != null && categories.hasNetBanking);
        assertEquals(List.of("Virtual Account", "Bank Deposit", "Credit Card", "Wallet", "Internet Banking", "QR Code"),
                rows(categories.categoriesList).stream().map(r -> r.replaceAll("\\|.*", "")).collect(java.util.stream.Collectors.toList()));

        // The virtual account: the user's account details in a dialog.
        categories.categoriesList.getChildAt(0).performClick();
        categories.nextButton.performClick();
        DashboardJobsTest.await("the virtual account", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(statusDialog().contains("account number: 77889999999999"));

        // Internet Banking, after two returns to the method list: each of the gateway's banks and wallets once.
        for (int i = 0; i < 3; i++) {
            if (i > 0) screen.onBackPressed();
            AppHost.advance(10);
            rows(categories.categoriesList);
            categories.categoriesList.getChildAt(4).performClick();
            categories.nextButton.performClick();
            AppHost.advance(10);
        }
        assertEquals(2, categories.walletList.size());
        NetBankingFragment page = (NetBankingFragment) screen.navigator.getCurrentFragment();

        // Mistake: no amount.
        page.payButton.performClick();
        assertEquals(screen.getString(R.string.Please_enter_amount), page.amountInput.getError().toString());
        page.amountInput.setText("500");
        // The bank is picked from the gateway's banks on the bank list screen.
        page.bankButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        BankListScreen banks = (BankListScreen) AppHost.start(pick);
        AppHost.advance(100);
        assertEquals(3, banks.adapter.getItemCount());
        rows(banks.recyclerView);
        banks.recyclerView.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("State Bank of India", page.bankButton.getText().toString());
        page.payButton.performClick();
        DashboardJobsTest.await("the gateway order", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent payment = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("netbanking", payment.getStringExtra("Method"));
        assertEquals("SBIN", payment.getStringExtra("Bank"));
        assertTrue(payment.getStringExtra("OrderID").startsWith("order_"));

        PaymentsActivity gateway = (PaymentsActivity) AppHost.start(payment);
        assertTrue(gateway.isFinishing());
        Intent answer = shadowOf(gateway).getResultIntent();
        assertFalse(answer.getBooleanExtra("result", true));
        shadowOf(screen).receiveResult(payment, shadowOf(gateway).getResultCode(), answer);
        assertEquals("Failed: 2 : Payment gateway not available", statusDialog());
    }

    // ------------------------------------------------------------------ 4. OTT

    @Test
    public void ottHomeListsTheOperatorsAndAPlanTapGetsItsDetails() {
        DashboardJobsTest.loggedIn(DashboardJobsTest.DEMO);
        OTTSubscriptionDashboardActivity ott = (OTTSubscriptionDashboardActivity) AppHost.start(
                new Intent(AppHost.context(), OTTSubscriptionDashboardActivity.class));
        OttHomeFragment home = (OttHomeFragment) ott.navigator.getCurrentFragment();
        DashboardJobsTest.await("the operators", () -> home.operators.size() == 2);
        assertEquals(List.of("SonyLIV", "ZEE5"), rows(home.recyclerView));

        home.recyclerView.getChildAt(1).performClick();
        Intent planIntent = DashboardJobsTest.nextScreen(ott);
        assertEquals("ZEE5", planIntent.getStringExtra("OperatorName"));
        assertEquals(2, OttPlanCatalog.planList.size());
        OTTPlanActivity plans = (OTTPlanActivity) AppHost.start(planIntent);
        List<String> planRows = rows(plans.recyclerView);
        assertEquals("Premium HD|3 Months|\u20b9 399", planRows.get(0));

        plans.recyclerView.getChildAt(1).performClick();
        DashboardJobsTest.await("the plan details", () -> !plans.planDetails.isEmpty());
        assertEquals("202", plans.selectedPlanId);
        assertEquals("OTT Plan: ZEE5 Premium 4K, 12 Months: Rs 1499", statusDialog());
    }
}
