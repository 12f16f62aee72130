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
import app.ui.listener.BankListResponseListener;

import in.lorvitor.app.activity.AyushmanBharatActivity;
import in.lorvitor.app.activity.AyushmanBharatWebviewActivity;
import in.lorvitor.app.activity.BankListScreen;
import in.lorvitor.app.activity.ChooseBankScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The screens of the listeners that had no host: the two bank pickers and Ayushman Bharat.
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
    public void bankPickerShowsTheServersBanksFiltersAndReturnsTheTappedOne() {
        new app.response.PrefsManager(AppHost.context());
        app.response.PrefsManager.setUserToken(AppHost.serverToken("9999999999", "Test@1234"));
        ChooseBankScreen screen = (ChooseBankScreen) AppHost.start(intentFor(ChooseBankScreen.class));
        assertTrue("no bank list from the server", AppHost.waitFor(() -> screen.adapter.getItemCount() == 3));

        screen.searchView.setQuery("canara", false);
        AppHost.waitFor(() -> screen.adapter.getItemCount() == 1);
        assertEquals("Canara Bank", screen.adapter.items.get(0).bankName);

        screen.recyclerView.setVisibility(View.VISIBLE);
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
