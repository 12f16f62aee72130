package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.core.fragment.HomeFragment;
import app.emv.transaction.PaymentScreen;
import app.receipt.MatmHomeFragment;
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
        OnBoardingScreen intro = (OnBoardingScreen) AppHost.start(AppHost.launcherIntent());
        intro.skipButton.performClick();
        intro.getStartedButton.performClick();
        LoginScreen login = (LoginScreen) SignInJobsTest.follow(intro, LoginScreen.class);
        VerifyPinScreen pin = SignInJobsTest.setPin(SignInJobsTest.logInOnNewDevice(login, SignInJobsTest.DEMO, SignInJobsTest.PASSWORD),
                SignInJobsTest.PIN);
        DashboardNewActivity dashboard = (DashboardNewActivity) AppHost.start(SignInJobsTest.unlock(pin, SignInJobsTest.PIN));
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
}
