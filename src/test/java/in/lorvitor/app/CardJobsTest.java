package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.core.fragment.HomeFragment;
import app.db.LocalStore;
import app.emv.transaction.MposApplication;
import app.emv.transaction.PaymentScreen;
import app.receipt.MatmHomeFragment;
import com.vfi.smartpos.deviceservice.DeviceService;
import device.PresentedCard;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.MatmSaleDashboard;
import in.lorvitor.app.activity.MatmWithdrawDashboard;
import in.lorvitor.app.activity.OnBoardingScreen;
import in.lorvitor.app.activity.VerifyPinScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Random;

/**
 * The card jobs of the mATM modules (card engine, reader stand-ins, CardApi at the stand-in server), run
 * from the launcher as an agent would: login, PIN, Home's mATM entry, the module's home page.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        PresentedCard.insert(card("3012"));
        // A device has its id, and the application (one a process) its one card engine.
        Settings.Secure.putString(AppHost.context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MposApplication.instance = null;
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /** A card of its own for the test (a fresh account at the issuer), valid until expiry (YYMM). */
    static PresentedCard card(String expiry) {
        StringBuilder pan = new StringBuilder("476173");
        Random random = new Random();
        while (pan.length() < 15) {
            pan.append(random.nextInt(10));
        }
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = pan.charAt(14 - i) - '0';
            sum += i % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return new PresentedCard(pan.append((10 - sum % 10) % 10).toString(), expiry, "1234");
    }

    /** The QPOS reader paired with the phone over Bluetooth. */
    static void pairReader() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        ShadowBluetoothDevice shadow = shadowOf(reader);
        shadow.setName("QPOS Mini");
        shadowOf(adapter).setBondedDevices(Collections.singleton(reader));
    }

    /** From the launcher: intro, login with its OTP, the PIN, then Home's entry of that label: the module's home page. */
    static MatmHomeFragment module(String entry, Class<? extends AppCompatActivity> dashboardType) {
        return module(dashboard(), entry, dashboardType);
    }

    /** From the launcher: intro, login with its OTP, the PIN: the dashboard. */
    static DashboardNewActivity dashboard() {
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        intro.skipButton.performClick();
        intro.getStartedButton.performClick();
        LoginScreen login = (LoginScreen) SignInJobsTest.follow(intro, LoginScreen.class);
        VerifyPinScreen pin = SignInJobsTest.setPin(SignInJobsTest.logInOnNewDevice(login, SignInJobsTest.DEMO, SignInJobsTest.PASSWORD),
                SignInJobsTest.PIN);
        return (DashboardNewActivity) AppHost.start(SignInJobsTest.unlock(pin, SignInJobsTest.PIN));
    }

    /** The dashboard's Home entry of that label: the module's home page. */
    static MatmHomeFragment module(DashboardNewActivity dashboard, String entry, Class<? extends AppCompatActivity> dashboardType) {
        HomeFragment home = (HomeFragment) DashboardJobsTest.shownFragment(dashboard);
        View[] found = new View[1];
        DashboardJobsTest.await("Home's " + entry + " entry", () -> {
            for (int i = 0; i < home.widgetList.getChildCount(); i++) {
                if (entry.contentEquals(((TextView) home.widgetList.getChildAt(i)).getText())) {
                    found[0] = home.widgetList.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
        Activity module = AppHost.start(DashboardJobsTest.nextScreen(dashboard));
        assertEquals(dashboardType, module.getClass());
        AppHost.advance(100);
        return (MatmHomeFragment) (module instanceof MatmSaleDashboard ? ((MatmSaleDashboard) module).navigator.currentFragment
                : ((MatmWithdrawDashboard) module).navigator.currentFragment);
    }

    static String bill() {
        return "INV" + System.nanoTime();
    }

    /** Types the payment and taps the button; waits for the page to show the engine's result. */
    static String pay(MatmHomeFragment page, View button, String amount, String bill, String mobile) {
        page.amountField.setText(amount);
        page.billNumberField.setText(bill);
        page.mobileField.setText(mobile);
        page.resultText.setText("");
        button.performClick();
        DashboardJobsTest.await("the payment's result", () -> page.resultText.getText().length() > 0);
        return page.resultText.getText().toString();
    }

    // ------------------------------------------------------------------ 1-2. key setup and card sale

    @Test
    public void aCardSaleFromTheSalePageSetsTheEngineUpAndIsApprovedOnTheReader() {
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        pairReader();
        String result = pay(page, page.payButton, "150", bill(), "9876543210");
        assertTrue(result, result.startsWith("Approved"));
        assertTrue(result, result.contains("Amount: 150.00"));
        assertTrue(result, result.contains("Card: " + PresentedCard.current.maskedPan()));
        assertFalse(PaymentScreen.engine.getSessionId().isEmpty());
        assertFalse(PaymentScreen.engine.offlineStore.getKey().isEmpty());
        assertEquals(View.VISIBLE, page.receiptActions.getVisibility());
    }

    @Test
    public void aSaleTheServerWantsSignedEndsWithTheSignatureTheCustomerDrewOnThePad() {
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        pairReader();
        page.amountField.setText("6000");
        page.billNumberField.setText(bill());
        page.payButton.performClick();
        PaymentScreen screen = PaymentScreen.instance;
        DashboardJobsTest.await("the signature pad", () -> screen.signatureView != null && page.signatureFrame.getVisibility() == View.VISIBLE);
        AppHost.advance(100);
        long now = SystemClock.uptimeMillis();
        screen.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        screen.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        screen.continueButton.performClick();
        DashboardJobsTest.await("the signed sale's result", () -> page.resultText.getText().length() > 0);
        String result = page.resultText.getText().toString();
        assertTrue(result, result.startsWith("Signature saved"));
        assertTrue(result, result.contains("Amount: 6000.00"));
        assertEquals(View.GONE, page.signatureFrame.getVisibility());
    }

    @Test
    public void mistakesAtTheSalePageShowTheCodesOwnMessages() {
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        // A stale mATM access (another password): the engine's login is refused, also when tried again.
        LocalStore store = new LocalStore(AppHost.context());
        String access = store.getCacheData(31);
        store.saveCacheData(31, access.replaceAll("\"matm_password\":\"[0-9]+\"", "\"matm_password\":\"stale\""));
        assertEquals("Login failed (MD01)", pay(page, page.payButton, "100", bill(), ""));
        store.saveCacheData(31, access);
        // No reader paired with the phone yet.
        assertEquals("No paired card reader found (MD16)", pay(page, page.payButton, "100", bill(), ""));
        pairReader();
        // No amount: the page asks for one and nothing starts.
        page.amountField.setText("");
        page.resultText.setText("");
        page.payButton.performClick();
        assertEquals(AppHost.context().getString(R.string.Please_enter_amount), String.valueOf(page.amountField.getError()));
        assertEquals("", page.resultText.getText().toString());
        // An amount that is no number: the same message.
        page.amountField.setText(".");
        page.amountField.setError(null);
        page.payButton.performClick();
        assertEquals(AppHost.context().getString(R.string.Please_enter_amount), String.valueOf(page.amountField.getError()));
        // No bill number: the engine's MD49.
        assertEquals("Order id required (MD49)", pay(page, page.payButton, "100", "", ""));
        // An expired card: the issuer declines it.
        PresentedCard.insert(card("2001"));
        assertTrue(pay(page, page.payButton, "100", bill(), "").startsWith("Expired card (54)"));
        // More than the card's account holds.
        PresentedCard.insert(card("3012"));
        assertTrue(pay(page, page.payButton, "30000", bill(), "").startsWith("Insufficient funds (51)"));
        // The card's PIN mistyped on the reader: the issuer declines it.
        PresentedCard.insert(new PresentedCard(PresentedCard.current.pan, "3012", "4321"));
        assertTrue(pay(page, page.payButton, "100", bill(), "").startsWith("Incorrect PIN (55)"));
        PresentedCard.insert(new PresentedCard(PresentedCard.current.pan, "3012", "1234"));
        // A bill number already paid: the earlier payment is reported.
        String bill = bill();
        assertTrue(pay(page, page.payButton, "100", bill, "").startsWith("Approved"));
        String again = pay(page, page.payButton, "100", bill, "");
        assertTrue(again, again.startsWith("A payment was already made for this invoice"));
    }

    // ------------------------------------------------------------------ 3. cash withdrawal and balance enquiry

    @Test
    public void aWithdrawalTakesTheCashFromTheCardsAccountWhoseBalanceTheEnquiryShows() {
        MatmHomeFragment page = module("mATM Cash Withdrawal", MatmWithdrawDashboard.class);
        pairReader();
        assertEquals(View.GONE, page.billNumberField.getVisibility());
        String result = pay(page, page.payButton, "500", "", "9876543210");
        assertTrue(result, result.startsWith("Approved"));
        assertTrue(result, result.contains("Balance: 24500.00"));
        page.amountField.setText("");
        page.resultText.setText("");
        page.secondButton.performClick();
        DashboardJobsTest.await("the balance", () -> page.resultText.getText().length() > 0);
        assertTrue(page.resultText.getText().toString().startsWith("Available balance Rs 24500.00"));
    }

    // ------------------------------------------------------------------ 4. receipt: show, print, SMS, e-mail

    /** Taps the receipt action and returns the result the page shows then. */
    static String receiptAction(MatmHomeFragment page, int button) {
        page.resultText.setText("");
        page.getView().findViewById(button).performClick();
        DashboardJobsTest.await("the receipt action's result", () -> page.resultText.getText().length() > 0);
        return page.resultText.getText().toString();
    }

    @Test
    public void aSaleOnTheVerifoneTerminalHasItsReceiptShownPrintedAndSentBySmsAndEmail() throws Exception {
        ShadowBuild.setManufacturer("Verifone");
        ShadowBuild.setModel("X990");
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        pairReader();
        String mobile = "98" + (10000000 + new Random().nextInt(89999999));
        String sale = pay(page, page.payButton, "250.50", bill(), mobile);
        assertTrue(sale, sale.startsWith("Approved"));
        String transactionId = PaymentScreen.engine.transactionId;
        String card = PresentedCard.current.maskedPan();

        String receipt = receiptAction(page, R.id.btnMatmReceipt);
        assertTrue(receipt, receipt.contains("Transaction id: " + transactionId) && receipt.contains("Card: " + card)
                && receipt.contains("Amount: 250.50"));

        DeviceService.paper.clear();
        assertEquals("Print Success", receiptAction(page, R.id.btnMatmPrint));
        assertTrue(DeviceService.paper.toString(), DeviceService.paper.contains("CARD: " + card)
                && DeviceService.paper.contains("AMOUNT: Rs 250.50") && DeviceService.paper.contains("Demo Store"));

        assertTrue(receiptAction(page, R.id.btnMatmSms).startsWith("SMS has been sent to"));
        assertTrue(SignInJobsTest.outbox("last-otp?mobile=" + mobile).getString("text").contains("transaction " + transactionId));

        assertTrue(receiptAction(page, R.id.btnMatmEmail).startsWith("Email has been sent."));
        assertTrue(SignInJobsTest.outbox("last-mail?email=demo.agent@example.com").getString("text").contains("transaction " + transactionId));
    }

    // ------------------------------------------------------------------ 5. the MF919 terminal

    @Test
    public void onTheMf919TerminalTheChipIsReadAndThePinKeyedOnItsPadForASaleAndAWithdrawal() {
        ShadowBuild.setModel("MF919");
        DashboardNewActivity dashboard = dashboard();
        MatmHomeFragment sale = module(dashboard, "mATM Sale", MatmSaleDashboard.class);
        String result = pay(sale, sale.payButton, "845.50", bill(), "");
        assertTrue(result, result.startsWith("Approved") && result.contains("Amount: 845.50")
                && result.contains("Card: " + PresentedCard.current.maskedPan()));
        // The same card with another PIN keyed on the pad: the issuer declines it.
        String pin = PresentedCard.current.pin;
        PresentedCard.insert(new PresentedCard(PresentedCard.current.pan, "3012", "2468"));
        assertTrue(pay(sale, sale.payButton, "100", bill(), "").startsWith("Incorrect PIN (55)"));
        PresentedCard.insert(new PresentedCard(PresentedCard.current.pan, "3012", pin));
        MatmHomeFragment withdrawal = module(dashboard, "mATM Cash Withdrawal", MatmWithdrawDashboard.class);
        result = pay(withdrawal, withdrawal.payButton, "1200", "", "");
        assertTrue(result, result.startsWith("Approved") && result.contains("Balance: 22954.50"));
    }

    // ------------------------------------------------------------------ 6. Bharat QR

    @Test
    public void bharatQrShowsTheMerchantsCodeForTheAmountAndKeepsItsStaticFields() {
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        String result = pay(page, page.secondButton, "75", bill(), "");
        assertTrue(result, result.startsWith("Qr Generated successfully."));
        String code = PaymentScreen.engine.qrCode;
        assertTrue(code, code.startsWith("000201") && code.contains("5910Demo Store") && code.contains("540575.00"));
        assertEquals(View.VISIBLE, page.qrImage.getVisibility());
        String fields = PreferenceManager.getDefaultSharedPreferences(AppHost.context()).getString("bharatQR_StaticData", "");
        assertEquals(code.substring(0, code.indexOf("5405")), fields);
    }

    // ------------------------------------------------------------------ the reader's questions

    @Test
    public void aCardWithTwoApplicationsIsPaidWithTheOneTheAgentPicksOnTheReadersList() {
        MatmHomeFragment page = module("mATM Sale", MatmSaleDashboard.class);
        pairReader();
        PresentedCard.current.applications = new String[] {"VISA CREDIT", "VISA DEBIT"};
        page.amountField.setText("120");
        page.billNumberField.setText(bill());
        page.payButton.performClick();
        DashboardJobsTest.await("the reader's list", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        android.app.AlertDialog list = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("VISA DEBIT", list.getListView().getAdapter().getItem(1));
        shadowOf(list).clickOnItem(1);
        DashboardJobsTest.await("the payment's result", () -> page.resultText.getText().length() > 0);
        assertTrue(page.resultText.getText().toString().startsWith("Approved"));
        assertEquals(1, PaymentScreen.engine.posSession.selectedIndex);
    }
}
