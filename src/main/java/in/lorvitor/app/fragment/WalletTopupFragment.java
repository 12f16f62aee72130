/*
 * Builds a wallet top-up screen that asks Razorpay which payment methods are enabled for the
 * stored gateway key, then shows one tab per usable method. The reply is parsed in the callback of
 * getPaymentMethods into upiEnabled, netBankingEnabled and bankList, and only then does setupTabs
 * read those fields to build the pager pages and their tab labels and icons in one shared order.
 * The page-change callback restyles the custom tab views that setupTabs creates. If the key is
 * blank, or the lookup fails, the spinner is hidden and no tabs are built.
 */
package in.lorvitor.app.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.razorpay.BaseRazorpay;
import com.razorpay.Razorpay;

import app.ui.adapter.NotificationPagerAdapter;
import app.core.data.model.BankEntry;
import app.receipt.ListenerFragment;
import app.receipt.NetBankingFragment;
import app.receipt.OfflineRequestFragment;
import app.receipt.UpiFragment;
import app.response.PrefsManager;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WalletTopupFragment extends ListenerFragment {
    /**
     * Tag attached to every log line written by this fragment.
     */
    public String TAG = WalletTopupFragment.class.getSimpleName();

    public Context context;
    public Razorpay razorpay;
    public ProgressBar progressBar;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public NotificationPagerAdapter pagerAdapter;

    /**
     * Both flags start false and are set only by the payment-methods callback; setupTabs reads
     * them to decide which pages exist.
     */
    public boolean upiEnabled = false;
    public boolean netBankingEnabled = false;

    /**
     * Replaced by a fresh list each time a non-null "netbanking" object is parsed, then handed to
     * NetBankingFragment as a parcelable list under the key "BankList".
     */
    public ArrayList<BankEntry> bankList = new ArrayList<>();
    /**
     * Parallel to paymentMethodIcons and to the adapter's fragment list: index i of each describes
     * tab i.
     */
    public ArrayList<String> paymentMethodLabels;
    public ArrayList<Integer> paymentMethodIcons;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for resource lookups in callbacks; onCreateView overwrites it with getActivity().
        this.context = context;
        getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallet_topup, container, false);

            // Re-read here so the tab styling and setupTabs have a context even when the view is
            // recreated.
            context = getActivity();

            PrefsManager preference = new PrefsManager(getActivity());
            // A blank or whitespace-only key leaves razorpay null, which ends the setup early
            // below.
            String RazorPayKey = PrefsManager.getGatewayKey();
            if (!RazorPayKey.trim().isEmpty()) {
                razorpay = new Razorpay(getActivity(), RazorPayKey);
            }

            viewPager = view.findViewById(R.id.viewpager);
            // Later lowered to 2 in setupTabs once the real pages exist.
            viewPager.setOffscreenPageLimit(3);

            tabLayout = view.findViewById(R.id.tabs);
            progressBar = view.findViewById(R.id.pbProgress);

            // highlights the selected tab's title and icon and greys out the others
            ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Visits every tab and expects each one to have the custom view set in
                    // onConfigureTab, since the title and icon are looked up inside it.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        View v = tab.getCustomView();
                        MaterialTextView title = v.findViewById(R.id.tvTitle);
                        ImageView icon = v.findViewById(R.id.imgTabIcon);
                        // The selected tab gets the semibold font and primary colour on both text
                        // and icon; all others get the regular font and grey.
                        if (i == position) {
                            Typeface typeFaceNormal = ResourcesCompat.getFont(context, R.font.poppins_semibold);
                            title.setTextColor(getResources().getColor(R.color.textColorPrimary));
                            title.setTypeface(typeFaceNormal);
                            icon.setColorFilter(ContextCompat.getColor(context, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            Typeface typeFaceNormal = ResourcesCompat.getFont(context, R.font.poppins_regular);
                            title.setTypeface(typeFaceNormal);
                            title.setTextColor(getResources().getColor(R.color.colorGrey));
                            icon.setColorFilter(ContextCompat.getColor(context, R.color.colorGrey), PorterDuff.Mode.SRC_ATOP);
                        }
                    }


                }
            };

            // Registered before any adapter exists, so it starts firing only after setupTabs
            // attaches the pages.
            viewPager.registerOnPageChangeCallback(pageChangeListener);

            // Stays visible until setupTabs or onError hides it.
            progressBar.setVisibility(View.VISIBLE);

            if (razorpay == null) {
                progressBar.setVisibility(View.GONE);
                return view;
            }

            // The lookup is asynchronous, so the view is returned first and the tabs appear when
            // the result arrives.
            razorpay.getPaymentMethods(new BaseRazorpay.PaymentMethodsCallback() {
                @Override
                public void onPaymentMethodsReceived(String result) {
                    try {
                        Log.e(TAG, "onPaymentMethodsReceived: " + result);
                        JSONObject formatted = new JSONObject(result);
                        // The "upi" value is read only when the key is present and not null;
                        // otherwise upiEnabled keeps its previous value.
                        if (formatted.has("upi")) {
                            if (!formatted.isNull("upi")) {
                                upiEnabled = formatted.getBoolean("upi");
                            }
                        }
                        // Any non-null "netbanking" value turns net banking on; if that value is
                        // not a JSON object, getJSONObject throws and the catch below skips
                        // setupTabs.
                        if (formatted.has("netbanking")) {
                            if (!formatted.isNull("netbanking")) {
                                netBankingEnabled = true;
                                JSONObject netBankingBanks = formatted.getJSONObject("netbanking");
                                if (netBankingBanks != null) {
                                    bankList = new ArrayList<>();
                                    // Each key of the object is treated as a bank code and its
                                    // string value as the bank name, in the object's key iteration
                                    // order.
                                    for (Iterator<String> bankValues = netBankingBanks.keys(); bankValues.hasNext(); ) {
                                        String bankCode = bankValues.next();
                                        String bankName = netBankingBanks.getString(bankCode);
                                        Log.e(TAG, "NB: " + bankCode + " - " + bankName);
                                        BankEntry bankDetails = new BankEntry();
                                        bankDetails.bankCode = bankCode;
                                        bankDetails.bankName = bankName;

                                        // Banks are appended to a fresh list started for this
                                        // lookup.
                                        bankList.add(bankDetails);
                                    }

                                    Log.e(TAG, "NB BankList: " + bankList.size());
                                }
                            }
                        }

                        // Reached only when the whole reply parsed without an exception; otherwise
                        // no tabs are built and the spinner stays visible.
                        setupTabs();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "onError: " + error);
                    // A failed lookup builds no tabs, so the screen shows only the empty pager.
                    progressBar.setVisibility(View.GONE);
                }
            });

            return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Builds labels, icons and pages in the fixed order net banking, UPI, then offline request,
     * which is always present and always last; with both methods enabled the pages are NetBanking
     * at 0, UPI at 1 and Offline at 2, and with neither there is a single Offline page.
     */
    private void setupTabs(){
        progressBar.setVisibility(View.GONE);

        paymentMethodLabels = new ArrayList<>();
        paymentMethodIcons = new ArrayList<>();
        if (netBankingEnabled) {
            paymentMethodLabels.add(context.getString(R.string.Net_Banking));
            paymentMethodIcons.add(R.drawable.ic_bank);
        }
        if (upiEnabled) {
            paymentMethodLabels.add(context.getString(R.string.UPI));
            paymentMethodIcons.add(R.drawable.ic_upi);
        }

        paymentMethodLabels.add(context.getString(R.string.Offline_Request));
        paymentMethodIcons.add(R.drawable.ic_offline_request);

        // The child fragment manager ties the pages to this fragment's lifecycle; fragments are
        // added straight into the adapter's fragmentList.
        pagerAdapter = new NotificationPagerAdapter(getChildFragmentManager(),  getLifecycle());
        Fragment netBanking = null, upi = null, offlineRequest;
        if (netBankingEnabled) {
            netBanking = new NetBankingFragment();
            Bundle bundle = new Bundle();
            // NetBankingFragment receives the parsed banks through its arguments.
            bundle.putParcelableArrayList("BankList", bankList);
            netBanking.setArguments(bundle);

            pagerAdapter.fragmentList.add(netBanking);
        }
        if (upiEnabled) {
            upi = new UpiFragment();
            pagerAdapter.fragmentList.add(upi);
        }

        offlineRequest = new OfflineRequestFragment();
        pagerAdapter.fragmentList.add(offlineRequest);

        // Keeps up to two pages on each side of the current one alive, so with at most three pages
        // all of them can stay created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);

        // The mediator calls onConfigureTab once per adapter page, so position indexes the label
        // and icon lists in the same order the fragments were added.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
              tab.setText(paymentMethodLabels.get(position));
              tab.setIcon(paymentMethodIcons.get(position));
              // The page-change styling reads tvTitle and imgTabIcon from each tab's custom view.
              View tabView = LayoutInflater.from(context).inflate(R.layout.wallet_topup_tab_item, null);
              ((MaterialTextView) tabView.findViewById(R.id.tvTitle)).setText(paymentMethodLabels.get(position));
              ((ImageView) tabView.findViewById(R.id.imgTabIcon)).setImageResource(paymentMethodIcons.get(position));
              // Setting a custom view replaces the default tab layout, so the text and icon set
              // above are shown through tabView.
              tab.setCustomView(tabView);
            }
        }).attach();
    }
}
