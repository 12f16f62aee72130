package in.lorvitor.app;

import static in.lorvitor.app.DashboardJobsTest.actionData;
import static in.lorvitor.app.DashboardJobsTest.await;
import static in.lorvitor.app.DashboardJobsTest.call;
import static in.lorvitor.app.DashboardJobsTest.daysAgo;
import static in.lorvitor.app.DashboardJobsTest.loggedIn;
import static in.lorvitor.app.DashboardJobsTest.nextScreen;
import static in.lorvitor.app.DashboardJobsTest.pickDate;
import static in.lorvitor.app.DashboardJobsTest.string;
import static in.lorvitor.app.DashboardJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.agent.core.model.Complaint;
import app.bbps.bill.BbpsComplaintsFragment;
import app.bbps.bill.BbpsReportFragment;
import app.bbps.bill.BillPaymentFragment;
import app.bbps.bill.BillerListFragment;
import app.bbps.bill.ListLoadingFragment;
import app.bbps.bill.ReceiptFragment;
import app.bbps.bill.SelectionDialog;
import app.config.ApiConfig;
import app.db.LocalStore;
import app.network.PrinterUtils;

import in.lorvitor.app.activity.AllServiceScreen;
import in.lorvitor.app.bbps.activity.BBPSDashboard;
import in.lorvitor.app.bbps.activity.RaiseComplaintScreen;
import in.lorvitor.app.utils.AppController;

import org.json.JSONArray;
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
 * Bill payments (BBPS), opened from All services as an agent would after login and PIN, against
 * the stand-in server. Payments use fresh consumer numbers, so each test has bills of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BbpsJobsTest {

    static final String DEMO = DashboardJobsTest.DEMO;
    static final String BBPS = "https://payments.example/api/bbps/";

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    // ------------------------------------------------------------------ helpers

    /** The BBPS dashboard, opened by its All services tile (contacts access granted), its categories shown. */
    static BBPSDashboard openBbps() {
        loggedIn(DEMO);
        AllServiceScreen services = (AllServiceScreen) AppHost.start(new Intent(AppHost.context(), AllServiceScreen.class));
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        services.quickActions.getLayoutManager().findViewByPosition(2).performClick();
        BBPSDashboard bbps = (BBPSDashboard) AppHost.start(nextScreen(services));
        await("the categories", () -> home(bbps).billerCategories.size() > 0);
        AppHost.advance(10);
        return bbps;
    }

    static BillerListFragment home(BBPSDashboard bbps) {
        return (BillerListFragment) bbps.navigator.currentFragment;
    }

    /** Taps the category, once its row shows, and returns its bill payment page. */
    static BillPaymentFragment openCategory(BBPSDashboard bbps, String name) {
        await("the categories", () -> home(bbps).billerCategories.stream().anyMatch(c -> c.categoryName.equals(name)));
        BillerListFragment home = home(bbps);
        int row = 0;
        while (!home.billerCategories.get(row).categoryName.equals(name)) {
            row++;
        }
        int position = row;
        await("the row of " + name, () -> {
            home.listView.scrollToPosition(position);
            return home.listView.getLayoutManager().findViewByPosition(position) != null;
        });
        tap(home.listView, position);
        return (BillPaymentFragment) bbps.navigator.currentFragment;
    }

    static <T extends Fragment> T shown(BillPaymentFragment page, String tag) {
        AppHost.advance(10);
        @SuppressWarnings("unchecked") T dialog = (T) page.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag + " picker", dialog);
        return dialog;
    }

    /** Picks the row with this text in the page's selection dialog with the tag, once it lists them. */
    static void pick(BillPaymentFragment page, String tag, String name) {
        SelectionDialog dialog = shown(page, tag);
        await(tag + " rows", () -> dialog.adapter != null && dialog.adapter.getItemCount() > 0);
        AppHost.advance(10);
        for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
            if (dialog.adapter.filteredStates.get(i).name.equals(name)) {
                tap(dialog.listView, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Opens the biller sheet, searches and taps the first biller it lists. */
    static void pickBiller(BillPaymentFragment page, String search) {
        page.billerInput.performClick();
        ListLoadingFragment sheet = shown(page, "Biller");
        await("the billers", () -> sheet.billers.size() > 0 && sheet.listView.getVisibility() == View.VISIBLE);
        ((EditText) sheet.getView().findViewById(in.lorvitor.app.bbps.R.id.edtListSearch)).setText(search);
        AppHost.advance(10);
        assertEquals(1, sheet.adapter.getItemCount());
        tap(sheet.listView, 0);
    }

    /** The message of the status dialog on top (AppUtils.showStatusDialog), or null. */
    static String statusMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(in.lorvitor.app.dmt.R.id.tvDialogDesc);
        if (text != null) {
            dialog.dismiss();
        }
        return text == null ? null : text.getText().toString();
    }

    static String consumer() {
        return "9" + (100000000 + new Random().nextInt(899999999));
    }

    /** Fills the customer number and taps the page's button (Fetch Bill or Pay Bill); waits for the reply. */
    static void submit(BillPaymentFragment page) {
        page.statusText.performClick();
        await("the reply", () -> page.progressView.getVisibility() == View.GONE);
        AppHost.advance(10);
    }

    /** A bill fetched and paid at the server by the agent; its transaction id. */
    static String paidAtServer(String agent) throws Exception {
        String token = loggedIn(agent);
        JSONObject bill = new JSONObject().put("biller_id", "501").put("mobile", consumer()).put("bill_params", new JSONArray());
        String amount = actionData(call("POST", BBPS + "bill-fetch-request", token, bill.toString())).getString("amount");
        return actionData(call("POST", BBPS + "bill-payment-request", token, bill.put("amount", amount).toString())).getString("transaction_id");
    }

    // ------------------------------------------------------------------ 1. categories

    @Test
    public void theCategoriesShowWithTheirIconsAndAreKeptApartFromTheMatmAccess() {
        BBPSDashboard bbps = openBbps();
        BillerListFragment home = home(bbps);
        assertEquals(16, home.billerCategories.size());
        assertTrue(home.billerCategories.stream().allMatch(c -> c.iconResId != 0));
        await("the category names on screen", () -> AppHost.visibleTexts(bbps).containsAll(java.util.List.of("BROADBAND POSTPAID", "ELECTRICITY", "LPG GAS")));
        LocalStore store = new LocalStore(AppHost.context());
        assertTrue(store.getCacheData(61).contains("BROADBAND POSTPAID"));
        String matm = store.getCacheData(31);
        assertTrue(matm == null || !matm.contains("BROADBAND POSTPAID"));
    }

    // ------------------------------------------------------------------ 2. pickers

    @Test
    public void stateBillerSearchDistrictAndDistributorArePicked() {
        BBPSDashboard bbps = openBbps();
        BillPaymentFragment page = openCategory(bbps, "ELECTRICITY");
        assertEquals(View.VISIBLE, page.stateLayout.getVisibility());
        // The biller before the state: the page asks for the state.
        page.billerInput.performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Please_select_state), statusMessage());

        page.stateInput.performClick();
        SelectionDialog states = shown(page, "State");
        await("the states", () -> states.adapter != null && states.listView.getVisibility() == View.VISIBLE);
        ((EditText) states.getView().findViewById(in.lorvitor.app.bbps.R.id.edtSelectionSearch)).setText("mah");
        AppHost.advance(10);
        assertEquals(1, states.adapter.getItemCount());
        pick(page, "State", "Maharashtra");
        assertEquals("27", page.selectedState.id);

        pickBiller(page, "tata");
        assertEquals("Tata Power Mumbai", page.selectedBiller.name);
        assertEquals("Tata Power Mumbai", page.billerInput.getText().toString());

        // LPG: the biller asks for a district, then one of its distributors.
        bbps.onBackPressed();
        AppHost.advance(10);
        page = openCategory(bbps, "LPG GAS");
        pickBiller(page, "indane");
        assertEquals(View.VISIBLE, page.districtLayout.getVisibility());
        page.distributorInput.performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Please_select_district), statusMessage());
        BillPaymentFragment lpg = page;
        await("the districts", () -> lpg.districts.size() > 0);
        page.districtInput.performClick();
        pick(page, "District", "Pune");
        page.distributorInput.performClick();
        SelectionDialog distributors = shown(page, page.logTag);
        await("the distributors", () -> distributors.adapter != null);
        assertEquals(2, distributors.adapter.getItemCount());
        pick(page, page.logTag, "Shivaji Nagar Gas");
        assertEquals("12", page.selectedDistributor.code);
        assertEquals("Shivaji Nagar Gas", page.distributorInput.getText().toString());
    }

    // ------------------------------------------------------------------ 3. fetch

    @Test
    public void aBillIsFetchedOnceEveryRequiredInputOfTheBillerIsGiven() {
        BBPSDashboard bbps = openBbps();
        BillPaymentFragment page = openCategory(bbps, "WATER");
        String customer = consumer();
        page.customerNumberInput.setText(customer);
        page.statusText.performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Please_select_biller), statusMessage());

        pickBiller(page, "water");
        assertEquals(2, page.inputLayouts.size());
        page.inputLayouts.get(0).getEditText().setText("12");
        // The second input is required too, and left empty.
        page.statusText.performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Please_enter_valid) + " Connection Number", statusMessage());

        page.inputLayouts.get(1).getEditText().setText("123456");
        submit(page);
        assertNull(statusMessage());
        assertEquals(string(in.lorvitor.app.bbps.R.string.Pay_Bill), page.statusText.getText().toString());
        double amount = Double.parseDouble(page.amountInput.getText().toString());
        assertTrue(amount >= 100 && amount < 500);
        assertTrue(AppHost.visibleTexts(bbps).contains("Consumer " + customer.substring(6)));
    }

    // ------------------------------------------------------------------ 4. pay and the receipt

    @Test
    public void aFetchedBillIsPaidAndItsReceiptSharedAndPrinted() throws Exception {
        BBPSDashboard bbps = openBbps();
        double before = actionData(call("GET", ApiConfig.userDetailsUrlBase + DEMO, loggedIn(DEMO), null)).getDouble("balance");
        BillPaymentFragment page = openCategory(bbps, "MOBILE POSTPAID");
        pickBiller(page, "airtel");
        page.customerNumberInput.setText(consumer());
        submit(page);
        String amount = page.amountInput.getText().toString();
        submit(page);

        ReceiptFragment receipt = (ReceiptFragment) page.getChildFragmentManager().findFragmentByTag(page.logTag);
        assertNotNull("no receipt", receipt);
        assertTrue(receipt.titleText.getText().toString().contains(receipt.transaction.transactionId));
        assertEquals(Double.parseDouble(amount), receipt.transaction.amount, 0.001);
        double after = actionData(call("GET", ApiConfig.userDetailsUrlBase + DEMO, loggedIn(DEMO), null)).getDouble("balance");
        assertEquals(before - Double.parseDouble(amount) - 5.0, after, 0.001);

        receipt.printButton.performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.printer_msg4), ShadowToast.getTextOfLatestToast());
        AppHost.pairPrinter("Receipt Printer");
        receipt.printButton.performClick();
        String printed = AppHost.printed(PrinterUtils.instance.bluetoothService.socket);
        assertTrue(printed, printed.contains(receipt.transaction.transactionId) && printed.contains(string(in.lorvitor.app.bbps.R.string.Rs) + receipt.transaction.amount)
                && printed.contains("Thank You!"));
        receipt.shareReceiptButton.performClick();
        Intent chooser = shadowOf(bbps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // The bill is paid: paying it again is refused.
        submit(page);
        assertTrue(statusMessage().startsWith("Fetch the bill of consumer"));
    }

    // ------------------------------------------------------------------ 5. report

    @Test
    public void theReportListsThePaymentsOfTheDateRange() throws Exception {
        String transactionId = paidAtServer(DEMO);
        BBPSDashboard bbps = openBbps();
        bbps.bottomTabLayout.getTabAt(1).select();
        BbpsReportFragment report = (BbpsReportFragment) bbps.navigator.currentFragment;
        await("today's payments", () -> report.reportItems.stream().anyMatch(r -> r.transactionId.equals(transactionId)));
        report.reportList.scrollToPosition(report.reportItems.size() - 1);
        AppHost.advance(10);
        assertTrue(AppHost.visibleTexts(bbps).contains(transactionId));

        // A to date before the from date: the server's message, and the list as it was.
        pickDate(report.toDateInput, daysAgo(3));
        await("the reply", () -> report.progressBar.getVisibility() == View.GONE);
        assertEquals("The to date is before the from date", statusMessage());
        pickDate(report.fromDateInput, daysAgo(5));
        await("the earlier range", () -> report.reportItems.isEmpty() && report.emptyText.getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ 6. complaints

    @Test
    public void aComplaintIsRaisedOnAPaymentAndListed() throws Exception {
        String transactionId = paidAtServer(DEMO);
        BBPSDashboard bbps = openBbps();
        bbps.bottomTabLayout.getTabAt(3).select();
        AppHost.advance(10);
        BbpsComplaintsFragment support = (BbpsComplaintsFragment) bbps.navigator.currentFragment;
        support.getView().findViewById(in.lorvitor.app.bbps.R.id.btnRaiseComplaint).performClick();
        Intent next = nextScreen(bbps);
        assertEquals(RaiseComplaintScreen.class.getName(), next.getComponent().getClassName());
        RaiseComplaintScreen raise = (RaiseComplaintScreen) AppHost.start(next);
        await("the categories and districts", () -> raise.complaintList.size() > 0 && raise.districts.size() > 0);

        raise.findViewById(in.lorvitor.app.bbps.R.id.btnSubmitComplaint).performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Select_valid_Complaint_type), statusMessage());
        RaiseComplaintScreen.complaintCategoryText.performClick();
        AppHost.advance(10);
        tap(listOf(raise), 1);
        assertEquals("2", RaiseComplaintScreen.complaintCode);
        // A district no longer active is shown but does not count as picked.
        RaiseComplaintScreen.districtNameText.performClick();
        AppHost.advance(10);
        tap(listOf(raise), 2);
        raise.findViewById(in.lorvitor.app.bbps.R.id.btnSubmitComplaint).performClick();
        assertEquals(string(in.lorvitor.app.bbps.R.string.Please_select_district), statusMessage());
        RaiseComplaintScreen.districtNameText.performClick();
        AppHost.advance(10);
        tap(listOf(raise), 0);
        raise.transactionIdInput.setText(transactionId);
        raise.commentsInput.setText("Paid twice for one bill");
        raise.findViewById(in.lorvitor.app.bbps.R.id.btnSubmitComplaint).performClick();
        await("the complaint", raise::isFinishing);
        assertEquals(string(in.lorvitor.app.bbps.R.string.Complaint_Raised_Successfully), ShadowToast.getTextOfLatestToast());

        // Back on the support tab, the list is asked again.
        bbps.bottomTabLayout.getTabAt(0).select();
        bbps.bottomTabLayout.getTabAt(3).select();
        BbpsComplaintsFragment again = (BbpsComplaintsFragment) bbps.navigator.currentFragment;
        await("the listed complaint", () -> again.complaints.stream().anyMatch(c -> ((Complaint) c).transactionId.equals(transactionId)));
        Complaint complaint = (Complaint) again.complaints.stream().filter(c -> ((Complaint) c).transactionId.equals(transactionId)).findFirst().get();
        assertEquals("Open", complaint.status);
        assertEquals("Paid twice", complaint.complaintType);
        assertEquals("Pune", complaint.issueType);
        AppHost.advance(10);
        assertTrue(AppHost.visibleTexts(bbps).contains(complaint.complaintId));
    }

    /** The list of the picker dialog on top of the screen. */
    static RecyclerView listOf(RaiseComplaintScreen raise) {
        Fragment top = raise.getSupportFragmentManager().findFragmentByTag(RaiseComplaintScreen.TAG);
        assertNotNull("no picker", top);
        return (RecyclerView) top.getView();
    }
}
