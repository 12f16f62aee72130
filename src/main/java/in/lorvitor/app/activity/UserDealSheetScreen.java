/*
 * Shows a sheet of charge and commission rates as a swipeable pager with 21 tabs, one page per
 * service. onCreate builds the views and the tab titles, and registers a page callback that sets
 * the font of the selected tab. It then sends one authorized request whose result goes to
 * UserDealResponseCallback. The static setupPager builds one fragment per list, attaches the
 * adapter and binds the tabs. It must run after onCreate, because it uses viewPager and tabLayout,
 * and after the lists are filled, because each page's arguments are taken from them at that
 * moment.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import app.ui.adapter.NotificationPagerAdapter;

import app.ui.listener.UserDealResponseCallback;
import app.ui.listener.UserDealSheetFinishClick;
import app.ui.listener.UserDealTabConfigurator;

import app.client.core.model.AepsCharge;
import app.core.data.model.BbpsCharge;
import app.core.data.model.DmtCharge;
import app.core.data.model.DthCharge;
import app.core.data.model.MatmCharge;
import app.model.RechargeCharge;

import app.receipt.AadhaarPayDealFragment;
import app.receipt.BankAccountDealFragment;
import app.receipt.BbpsDealFragment;
import app.receipt.CashCollectionDealFragment;
import app.receipt.CashDepositDealFragment;
import app.receipt.CreditCardDealFragment;
import app.receipt.DmtDealFragment;
import app.receipt.DthDealFragment;
import app.receipt.InsuranceDealFragment;
import app.receipt.LicDealFragment;
import app.receipt.MatmDealFragment;
import app.receipt.MediBuddyDealFragment;
import app.receipt.MicroFdDealFragment;
import app.receipt.OnlineSellerDealFragment;
import app.receipt.OttDealFragment;
import app.receipt.PanDealFragment;
import app.receipt.PaymentAcceptanceDealFragment;
import app.receipt.PayoutDealFragment;
import app.receipt.RechargeDealFragment;
import app.receipt.AepsDealFragment;
import app.receipt.WalletDealFragment;

import app.network.response.CommissionResponse2;

import app.response.PrefsManager;
import app.network.ApiClient;

import app.config.ApiConfig;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UserDealSheetScreen extends AppCompatActivity {



    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Log lines from this screen carry NotificationScreen's simple name as their tag, so filter on
     * that name when reading them.
     */
    public String logTag = NotificationScreen.class.getSimpleName();
    public MaterialToolbar toolbar;
    public ProgressBar loader;

    /**
     * Filled in onCreate, where the entry at index i is the label for page i of the pager.
     */
    public ArrayList<String> tabTitles;
    /**
     * Stays null until setupPager runs, and each call to setupPager replaces it with a new
     * adapter.
     */
    public NotificationPagerAdapter pagerAdapter;
    public Context context;
    /**
     * Every list starts empty rather than null, so if setupPager runs before they are filled, each
     * page gets an empty list instead of failing.
     */
    public ArrayList<RechargeCharge> recharges = new ArrayList<>();
    public ArrayList<AepsCharge> aepsItems = new ArrayList<>();
    public ArrayList<MatmCharge> matmItems = new ArrayList<>();
    public ArrayList<BbpsCharge> bbpsItems = new ArrayList<>();
    public ArrayList<DmtCharge> dmtItems = new ArrayList<>();
    /**
     * Despite its name, this holds DthCharge items, and it is the list handed to the DTH page in
     * setupPager; the Micro FD page gets microFdList instead.
     */
    public ArrayList<DthCharge> microFdItems = new ArrayList<>();
    /**
     * Its elements are InsuranceChargeItem entries from CommissionResponse2; they go to the Micro
     * FD page under the key mirco_fd.
     */
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.InsuranceChargeItem> microFdList = new ArrayList<>();
    /**
     * This list and the ones below it use nested CommissionResponse2 types, and each feeds exactly
     * one page under its own bundle key.
     */
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.AadhaarPayCommission> aadhaarPayList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.PanCommission> panList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.CashDepositCommission> cashDepositList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.CashCollectionCommission> cashCollectionList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.PaymentAcceptanceCommission> paymentAcceptanceList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.PayoutCommission> payoutList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.BankAccountCommission> bankAccountList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.InsuranceCommission> insuranceList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.LicCommission> licList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.WalletTopupCommission> walletList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.CreditCardCommission> creditList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.OttCommission> ottList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.MedCommission> mediList = new ArrayList<>();
    public ArrayList<CommissionResponse2.CommissionData.CommissionSchedule.OsCommission> osList = new ArrayList<>();
    public Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_user_deal_sheet_screen);
        // Kept so the anonymous page callback and the request code can use the activity as a
        // Context.
        context = UserDealSheetScreen.this;
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        loader = findViewById(R.id.pbLoader);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The back arrow in the toolbar is handled by UserDealSheetFinishClick, which is given
        // this screen.
        toolbar.setNavigationOnClickListener(new UserDealSheetFinishClick(this));

        // These 21 titles are in the same order as the 21 fragments added to the pager in
        // setupPager. If the order or count changes here, change it there too, or tab labels will
        // sit over the wrong lists.
        tabTitles = new ArrayList<>();
        tabTitles.add(context.getString(R.string.Recharge));
        tabTitles.add(context.getString(R.string.AEPS));
        tabTitles.add(context.getString(R.string.MATM));
        tabTitles.add(context.getString(R.string.BBPS));
        tabTitles.add(context.getString(R.string.DMT));
        tabTitles.add(context.getString(R.string.DTH_Recharge));
        tabTitles.add(context.getString(R.string.Micro_FD));
        tabTitles.add(context.getString(R.string.Aadhaar_Pay));
        tabTitles.add(context.getString(R.string.Pan_Card));
        tabTitles.add(context.getString(R.string.cash_deposit));
        tabTitles.add(context.getString(R.string.cash_collection));
        tabTitles.add(context.getString(R.string.payment_acceptance));
        tabTitles.add(context.getString(R.string.Payout));
        tabTitles.add(context.getString(R.string.Bank_Account));
        tabTitles.add(context.getString(R.string.Insurance));
        tabTitles.add(context.getString(R.string.Lic_Premium));
        tabTitles.add(context.getString(R.string.wallet_top_up));
        tabTitles.add(context.getString(R.string.credit_card));
        tabTitles.add(context.getString(R.string.Ott_subscription));
        tabTitles.add(context.getString(R.string.MediBuddy));
        tabTitles.add(context.getString(R.string.online_seller));

        // Only page selection matters here; the other two overrides are left empty on purpose.
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // When the page is selected, show its tab title in the semibold font
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // getTabAt cannot return null here, because i stays below getTabCount.
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    // Relies on every tab having a MaterialTextView as its custom view; a tab
                    // without one gives null, and the setTypeface call then throws.
                    MaterialTextView tabTitle = (MaterialTextView) tab.getCustomView();
                    if (i == position) {
                        // The font is loaded again on every selection, for every tab; with 21 tabs
                        // that is 21 lookups per swipe.
                        tabTitle.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
                    } else {
                        tabTitle.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        // Registered in onCreate, before setupPager attaches any pages, so it is in place for
        // every selection that follows.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        try {
            // The new instance is discarded; it is only created before the static getUserToken
            // call below.
            new PrefsManager(context);
            // No query parameters are sent; the map is passed empty.
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            // The stored user token is sent as a Bearer credential in the Authorization header.
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            String mURL = ApiConfig.userDealSheetUrl;
            // The URL is logged at error level, so it shows up even when logs are filtered to
            // errors.
            Log.e(logTag, "mURL: " + mURL);

            // The response is delivered to UserDealResponseCallback, which holds this screen;
            // onCreate itself never calls setupPager.
            ApiClient.sendRequest(context, mURL, 0, "", params, headers, new UserDealResponseCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static method that takes the screen as a parameter. Calling it twice builds a second adapter
     * and a second TabLayoutMediator for the same views.
     */
    public static void setupPager(UserDealSheetScreen screen) {
        // The adapter is tied to this activity's fragment manager and lifecycle, so the pages are
        // kept and removed together with the activity.
        screen.pagerAdapter = new NotificationPagerAdapter(screen.getSupportFragmentManager(), screen.getLifecycle());

        RechargeDealFragment rechargeFragment = new RechargeDealFragment();
        Bundle bundle = new Bundle();
        // The first six pages all read their list under the same key, DealSheet; the later pages
        // each use their own key.
        bundle.putParcelableArrayList("DealSheet", screen.recharges);
        rechargeFragment.setArguments(bundle);

        AepsDealFragment aepsFragment = new AepsDealFragment();
        Bundle aepsBundle = new Bundle();
        aepsBundle.putParcelableArrayList("DealSheet", screen.aepsItems);
        aepsFragment.setArguments(aepsBundle);

        MatmDealFragment matmFragment = new MatmDealFragment();
        Bundle matmBundle = new Bundle();
        matmBundle.putParcelableArrayList("DealSheet", screen.matmItems);
        matmFragment.setArguments(matmBundle);

        BbpsDealFragment bbpsFragment = new BbpsDealFragment();
        Bundle bbpsBundle = new Bundle();
        bbpsBundle.putParcelableArrayList("DealSheet", screen.bbpsItems);
        bbpsFragment.setArguments(bbpsBundle);

        DmtDealFragment dmtFragment = new DmtDealFragment();
        Bundle dmtBundle = new Bundle();
        dmtBundle.putParcelableArrayList("DealSheet", screen.dmtItems);
        dmtFragment.setArguments(dmtBundle);

        DthDealFragment dthFragment = new DthDealFragment();
        Bundle dthBundle = new Bundle();
        // The DTH page gets microFdItems, which is the list of DthCharge items.
        dthBundle.putParcelableArrayList("DealSheet", screen.microFdItems);
        dthFragment.setArguments(dthBundle);

        MicroFdDealFragment micro_fdFragment = new MicroFdDealFragment();
        Bundle microFdBundle = new Bundle();
        // The key is spelled mirco_fd, and the Micro FD fragment has to read that exact spelling
        // to find the list.
        microFdBundle.putParcelableArrayList("mirco_fd", screen.microFdList);
        micro_fdFragment.setArguments(microFdBundle);

        AadhaarPayDealFragment adharPayFragment = new AadhaarPayDealFragment();
        Bundle adharPayBundle = new Bundle();
        adharPayBundle.putParcelableArrayList("adhar_pay", screen.aadhaarPayList);
        adharPayFragment.setArguments(adharPayBundle);

        PanDealFragment panFragment = new PanDealFragment();
        Bundle panBundle = new Bundle();
        panBundle.putParcelableArrayList("pan", screen.panList);
        panFragment.setArguments(panBundle);

        CashDepositDealFragment cashDepositFragment = new CashDepositDealFragment();
        Bundle cashDepositBundle = new Bundle();
        cashDepositBundle.putParcelableArrayList("cash_deposit", screen.cashDepositList);
        cashDepositFragment.setArguments(cashDepositBundle);

        CashCollectionDealFragment cashCollectionFragment = new CashCollectionDealFragment();
        Bundle cashCollectionBundle = new Bundle();
        cashCollectionBundle.putParcelableArrayList("cash_collection", screen.cashCollectionList);
        cashCollectionFragment.setArguments(cashCollectionBundle);

        PaymentAcceptanceDealFragment paymentAcceptanceFragment = new PaymentAcceptanceDealFragment();
        Bundle paymentAcceptanceBundle = new Bundle();
        paymentAcceptanceBundle.putParcelableArrayList("payment_acceptance", screen.paymentAcceptanceList);
        paymentAcceptanceFragment.setArguments(paymentAcceptanceBundle);

        PayoutDealFragment payoutFragment = new PayoutDealFragment();
        Bundle payoutBundle = new Bundle();
        payoutBundle.putParcelableArrayList("payout", screen.payoutList);
        payoutFragment.setArguments(payoutBundle);

        BankAccountDealFragment bankAccountFragment = new BankAccountDealFragment();
        Bundle bankAccountBundle = new Bundle();
        bankAccountBundle.putParcelableArrayList("bank_account", screen.bankAccountList);
        bankAccountFragment.setArguments(bankAccountBundle);

        InsuranceDealFragment insuranceFragment = new InsuranceDealFragment();
        Bundle insuranceBundle = new Bundle();
        insuranceBundle.putParcelableArrayList("insurance", screen.insuranceList);
        insuranceFragment.setArguments(insuranceBundle);

        LicDealFragment licFragment = new LicDealFragment();
        Bundle licBundle = new Bundle();
        licBundle.putParcelableArrayList("lic", screen.licList);
        licFragment.setArguments(licBundle);

        WalletDealFragment walletFragment = new WalletDealFragment();
        Bundle walletBundle = new Bundle();
        walletBundle.putParcelableArrayList("wallet", screen.walletList);
        walletFragment.setArguments(walletBundle);

        CreditCardDealFragment creditFragment = new CreditCardDealFragment();
        Bundle creditBundle = new Bundle();
        creditBundle.putParcelableArrayList("credit", screen.creditList);
        creditFragment.setArguments(creditBundle);

        OttDealFragment ottFragment = new OttDealFragment();
        Bundle ottBundle = new Bundle();
        ottBundle.putParcelableArrayList("ott", screen.ottList);
        ottFragment.setArguments(ottBundle);

        MediBuddyDealFragment mediFragment = new MediBuddyDealFragment();
        Bundle mediBundle = new Bundle();
        mediBundle.putParcelableArrayList("med", screen.mediList);
        mediFragment.setArguments(mediBundle);

        OnlineSellerDealFragment osFragment = new OnlineSellerDealFragment();
        Bundle osBundle = new Bundle();
        osBundle.putParcelableArrayList("os", screen.osList);
        osFragment.setArguments(osBundle);

        // The add order sets each page's position. It matches the order of tabTitles in onCreate,
        // so index 5 is the DTH page, 6 the Micro FD page and index 20 is the online seller page.
        screen.pagerAdapter.fragmentList.add(rechargeFragment);
        screen.pagerAdapter.fragmentList.add(aepsFragment);
        screen.pagerAdapter.fragmentList.add(matmFragment);
        screen.pagerAdapter.fragmentList.add(bbpsFragment);
        screen.pagerAdapter.fragmentList.add(dmtFragment);
        screen.pagerAdapter.fragmentList.add(dthFragment);
        screen.pagerAdapter.fragmentList.add(micro_fdFragment);
        screen.pagerAdapter.fragmentList.add(adharPayFragment);
        screen.pagerAdapter.fragmentList.add(panFragment);
        screen.pagerAdapter.fragmentList.add(cashDepositFragment);
        screen.pagerAdapter.fragmentList.add(cashCollectionFragment);
        screen.pagerAdapter.fragmentList.add(paymentAcceptanceFragment);
        screen.pagerAdapter.fragmentList.add(payoutFragment);
        screen.pagerAdapter.fragmentList.add(bankAccountFragment);
        screen.pagerAdapter.fragmentList.add(insuranceFragment);
        screen.pagerAdapter.fragmentList.add(licFragment);
        screen.pagerAdapter.fragmentList.add(walletFragment);
        screen.pagerAdapter.fragmentList.add(creditFragment);
        screen.pagerAdapter.fragmentList.add(ottFragment);
        screen.pagerAdapter.fragmentList.add(mediFragment);
        screen.pagerAdapter.fragmentList.add(osFragment);

        // Keeps two pages on each side of the current one alive; for example, on page 5, pages 3
        // to 7 stay created.
        screen.viewPager.setOffscreenPageLimit(2);
        screen.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The fragment list is complete before the adapter is attached, so the pager sees all 21
        // items on first layout without any change notification.
        screen.viewPager.setAdapter(screen.pagerAdapter);
        // Swiping between pages is allowed, in addition to tapping a tab.
        screen.viewPager.setUserInputEnabled(true);

        // Must come after setAdapter, because TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter. UserDealTabConfigurator is given the screen so it can set up each tab.
        new TabLayoutMediator(screen.tabLayout, screen.viewPager, new UserDealTabConfigurator(screen)).attach();

    }


}
