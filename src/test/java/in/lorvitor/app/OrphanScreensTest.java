package in.lorvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.core.data.model.BankBrief;
import app.core.data.model.BankEntry;
import app.ui.listener.AmazonPayNewCloseListener;
import app.ui.listener.BankListResponseListener;

import in.lorvitor.app.activity.AmazonPayDashboardActivity;
import in.lorvitor.app.activity.AyushmanBharatActivity;
import in.lorvitor.app.activity.AyushmanBharatWebviewActivity;
import in.lorvitor.app.activity.BankListScreen;
import in.lorvitor.app.activity.ChooseBankScreen;
import in.lorvitor.app.activity.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The screens of the listeners that had no host: the two bank pickers, Ayushman Bharat and the
 * video player, and the Amazon Pay close button.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    @Before
    public void setUp() {
        AppHost.signPackage();
    }

    private static Intent intentFor(Class<? extends Activity> type) {
        return new Intent(AppHost.context(), type);
    }

    private static BankEntry entry(String code, String name) {
        BankEntry bank = new BankEntry();
        bank.bankCode = code;
        bank.bankName = name;
        return bank;
    }

    /** Clicks row i the way a finger would (lays the list out first). */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(i).performClick();
    }

    @Test
    public void netBankingPickerShowsFiltersAndReturnsTheTappedBank() {
        ArrayList<BankEntry> banks = new ArrayList<>();
        banks.add(entry("HDFC", "HDFC Bank"));
        banks.add(entry("SBIN", "State Bank of India"));
        banks.add(entry("UTIB", "Axis Bank"));
        Intent intent = intentFor(BankListScreen.class).putParcelableArrayListExtra("BankList", banks);
        BankListScreen screen = (BankListScreen) AppHost.start(intent);
        AppHost.advance(100);

        assertEquals(View.GONE, screen.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(3, screen.adapter.getItemCount());

        screen.searchView.setQuery("state", false);
        AppHost.waitFor(() -> screen.adapter.getItemCount() == 1);
        assertEquals("State Bank of India", screen.adapter.items.get(0).bankName);

        tapRow(screen.recyclerView, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankEntry picked = shadowOf(screen).getResultIntent().getParcelableExtra("SelBank");
        assertEquals("SBIN", picked.bankCode);
    }

    @Test
    public void netBankingPickerWithoutBanksShowsAnEmptyList() {
        BankListScreen screen = (BankListScreen) AppHost.start(intentFor(BankListScreen.class));
        AppHost.advance(100);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void bankPickerAsksTheServerForTheBanks() {
        ChooseBankScreen screen = (ChooseBankScreen) AppHost.start(intentFor(ChooseBankScreen.class));
        // GET ApiConfig.BANK_LIST_URL; the stand-in server has no bank list yet and answers 404,
        // which the screen shows as an error dialog.
        assertTrue("no reply from the bank list request",
                AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("ChooseBankScreen, reply shown: " + texts(dialog.getWindow().getDecorView()));
        assertEquals(0, screen.adapter.getItemCount());
    }

    private static final String BANKS = "{\"service_response_code\":200,\"service_response_data\":{\"action_data\":["
            + "{\"bank_id\":\"1\",\"bank_name\":\"Punjab National Bank\",\"ifsc_code\":\"PUNB0000100\"},"
            + "{\"bank_id\":\"2\",\"bank_name\":\"Canara Bank\",\"ifsc_code\":\"CNRB0000001\"}]},\"service_response_error\":\"\"}";

    @Test
    public void bankPickerShowsTheBanksFiltersAndReturnsTheTappedOne() {
        ChooseBankScreen screen = (ChooseBankScreen) AppHost.start(intentFor(ChooseBankScreen.class));
        // The reply the screen waits for, in the server's envelope.
        new BankListResponseListener(screen).onSuccess(BANKS);
        assertEquals(View.GONE, screen.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(2, screen.adapter.getItemCount());

        screen.searchView.setQuery("canara", false);
        AppHost.waitFor(() -> screen.adapter.getItemCount() == 1);
        assertEquals("Canara Bank", screen.adapter.items.get(0).bankName);

        tapRow(screen.recyclerView, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        BankBrief picked = shadowOf(screen).getResultIntent().getExtras().getParcelable("Bank");
        assertEquals("CNRB0000001", picked.ifsc_code);
    }

    @Test
    public void bankPickerShowsTheServersError() {
        ChooseBankScreen screen = (ChooseBankScreen) AppHost.start(intentFor(ChooseBankScreen.class));
        new BankListResponseListener(screen).onSuccess("{\"service_response_code\":400,\"service_response_data\":null,"
                + "\"service_response_error\":{\"action_data\":{\"message\":\"Bank list unavailable\",\"error_code\":400}}}");
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Bank list unavailable"));
    }

    @Test
    public void ayushmanBharatClosesAndItsWebPageCancelsBackToIt() {
        AyushmanBharatActivity home = (AyushmanBharatActivity) AppHost.start(intentFor(AyushmanBharatActivity.class));
        clickNavigation(home.toolbar);
        assertTrue(home.isFinishing());

        AyushmanBharatWebviewActivity web = (AyushmanBharatWebviewActivity) AppHost.start(intentFor(AyushmanBharatWebviewActivity.class));
        clickNavigation(web.toolbar);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertEquals(AyushmanBharatActivity.class.getName(), AppHost.nextStarted(web).getComponent().getClassName());
    }

    @Test
    public void videoPlayerCloses() {
        VideoPlayer player = (VideoPlayer) AppHost.start(intentFor(VideoPlayer.class));
        clickNavigation(player.toolbar);
        assertTrue(player.isFinishing());
        assertNull(shadowOf(player).getResultIntent());
    }

    @Test
    public void amazonPayNewCloseListenerFinishesTheAmazonPayDashboard() {
        AmazonPayDashboardActivity dashboard = (AmazonPayDashboardActivity) AppHost.start(intentFor(AmazonPayDashboardActivity.class));
        new AmazonPayNewCloseListener(dashboard).onClick(dashboard.toolbar);
        assertTrue(dashboard.isFinishing());
    }

    /** The texts of the visible text views under the view. */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof android.widget.TextView) {
            String text = ((android.widget.TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the toolbar's navigation (close) button. */
    private static void clickNavigation(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }
}
