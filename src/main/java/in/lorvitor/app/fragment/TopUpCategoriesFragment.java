/*
 * Lets the user pick a top-up payment method and routes to the screen for it. On view creation it
 * gets a Razorpay client in one of three ways: from a stored key, from a locally cached gateway
 * response, or from a payment-initiation request whose answer GatewayKeyCallback handles. On every
 * path it also requests the channel list through ChannelsCallback. Once views are bound, it asks
 * Razorpay for the enabled payment methods, records which are available along with the bank and
 * wallet lists, and rebuilds the category list. The Next button checks the stored user's KYC flag,
 * then openCategory either hands a ready fragment to the inherited listener or first runs an
 * asynchronous step: the virtual-account request, or a channel KYC check that opens the fragment
 * or the e-KYC activity.
 */
package in.lorvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.razorpay.BaseRazorpay;
import com.razorpay.Razorpay;

import app.core.main.adapter.TopUpCategoryAdapter;
import app.config.ApiConfig;
import app.core.data.model.BankEntry;
import app.core.main.data.TopUpCategory;
import app.model.UserProfile;
import app.model.WalletEntry;
import app.db.LocalStore;
import app.aeps.model.AepsChannelKyc;
import app.agent.core.login.channel.Channel;
import app.core.main.receipt.CardPaymentFragment;
import app.core.main.receipt.ChannelsCallback;
import app.core.main.receipt.GatewayKeyCallback;
import app.receipt.ListenerFragment;
import app.receipt.NetBankingFragment;
import app.receipt.OfflineRequestFragment;
import app.core.main.receipt.QrCodeFragment;
import app.receipt.UpiFragment;
import app.core.main.receipt.VirtualAccountCallback;
import app.core.main.receipt.WalletPaymentFragment;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Shows the top-up payment categories and opens the screen of the selected one.
 */

public class TopUpCategoriesFragment extends ListenerFragment {

    /**
     * Tag shared by every Log call in this class.
     */
    public static final String logTag = TopUpCategoriesFragment.class.getSimpleName();
    /**
     * Set in onAttach and set again to the activity in onCreateView; every request, resource
     * lookup and LocalStore here uses it, so it must be non-null before buildCategories or any
     * request runs.
     */
    public Context context;

    /**
     * The view fields (categoriesList, nextButton, progressBar, rootLayout) stay null until
     * bindViews runs, and bindViews runs only once a Razorpay client exists.
     */
    public RecyclerView categoriesList;
    public TopUpCategoryAdapter categoriesAdapter;
    /**
     * Refreshed from the adapter whenever the adapter is rebuilt and again on each Next click, so
     * it always reflects the current adapter.
     */
    public TopUpCategory selectedCategory;
    public Button nextButton;
    public ProgressBar progressBar;

    /**
     * Built from a key id in onCreateView or from cached data in onViewCreated; bindViews needs it
     * non-null because it ends by asking it for payment methods.
     */
    public Razorpay razorpay;
    /**
     * These flags start false and only the payment-methods callback sets them true. Because
     * buildCategories reads them, a list built before that callback holds only virtual account,
     * bank deposit and QR code.
     */
    public boolean hasNetBanking = false;
    public boolean hasCreditCard = false;
    public boolean hasWallet = false;

    public ConstraintLayout rootLayout;
    /**
     * Filled by the payment-methods callback and passed to the net banking and wallet screens in
     * openCategory; each holds whatever the last successful callback produced, or nothing if none
     * has run.
     */
    public  ArrayList<BankEntry> bankList=new ArrayList<>();
    public ArrayList<WalletEntry>walletList=new ArrayList<>();

    /**
     * Set only on the path where no usable gateway key was stored in preferences.
     */
    public LocalStore cacheHelper;

    public String cachedGatewayKey = null;

    /**
     * channels is replaced by the parsed status list on each successful KYC check. ekycChannels is
     * only read in this class and supplies the channel data sent to the e-KYC activity.
     */
    public   ArrayList<AepsChannelKyc>channels =new ArrayList<>();
    public   ArrayList<Channel>ekycChannels =new ArrayList<>();



    @Override
    public void onAttach(@NonNull Context context) {
        // Keeps the context as soon as the fragment is attached, before any view exists.
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up_categories, container, false);
        context = getActivity();
        PrefsManager prefsManager = new PrefsManager(context);
        String currentKey = prefsManager.getGatewayKey();
        // A blank stored key leaves razorpay null, which sends onViewCreated down the cache or
        // network path instead of binding at once.
        boolean doInitNow = !currentKey.trim().isEmpty();
        if (doInitNow) {
            razorpay = new Razorpay(getActivity(), currentKey);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a client already built, views are bound immediately; otherwise binding waits on a
        // key id taken from the cache or from the server response.
        if (razorpay != null) {
            bindViews(view);
        } else {
            cacheHelper = new LocalStore(context);
            cachedGatewayKey = cacheHelper.getCacheData(25); // cached gateway info

            // if gateway key is cached, init razorpay using the cached key
            if (cachedGatewayKey != null && !Objects.isNull(ResponseParser.parseKeyIdValue(cachedGatewayKey))) {
                // Cached data without a key id takes the request path below instead.
                String keyId= ResponseParser.parseKeyIdValue(cachedGatewayKey);
                if(!Objects.isNull(keyId)){
                    // The new instance is discarded; the next lines use the class's static editor.
                    new PrefsManager(context);
                    PrefsManager.editor.putString("gateway_key", keyId);
                    PrefsManager.editor.commit();
                    // The client is created only after the key id has been written under
                    // gateway_key, and views are bound only after the client exists.
                    razorpay = new Razorpay(getActivity(), keyId);
                    bindViews(view);
                }
            } else {
                Log.e(logTag, "initView: Cache NULL");
                // With no usable cached key, a payment-initiation request is sent.
                // GatewayKeyCallback receives this fragment, the prefs and the view so it can
                // continue from the response.
                try {
                    PrefsManager prefs = new PrefsManager(context);
                    HashMap<String, String> requestHeaders = new HashMap<>();
                    requestHeaders.put("Authorization", "Bearer " + prefs.getUserToken());
                    HashMap<String, String> params = new HashMap<>();

                    String vendor = "Razorpay";
                    String amount = "99";
                    String product_info = "deposit-pg";
                    String transaction_id = "abcde";
                    String payment_mode = "[1]";

                    // payment_mode is inserted without quotes and so becomes the JSON array [1],
                    // while the other values are quoted strings. The body reads
                    // {"transaction_id":"abcde","vendor":"Razorpay","amount":"99","payment_mode":[1],"product_info":"deposit-pg",...},
                    // followed by five null fields.
                    String jsonBody="{\"transaction_id\":\""+transaction_id+"\",\"vendor\":\""+vendor+"\",\"amount\":\""+amount+"\",\"payment_mode\":"+payment_mode+",\"product_info\":\""+product_info+"\",\"udf1\":null,\"udf2\":null,\"udf3\":null,\"org_name\":null,\"org_image\":null}";


                    Log.e(logTag, "initiatePayment Body: "+jsonBody);


                    // showoptions=true is added as a query parameter on the initiation URL.
                    String mURL = ApiConfig.INITIATE_PAYMENT_URL + "?showoptions=true";
                    Log.e(logTag, "mURL: " + mURL);


                    ApiClient.sendRequest(context, mURL, 1,
                            jsonBody, params, requestHeaders, new GatewayKeyCallback(this, prefs, view));
                } catch (Exception e) {
                    // A failure while building or sending is only printed; the user sees no
                    // message and razorpay stays null.
                    e.printStackTrace();
                }
            }

        }
        // Built even when views are not yet bound. With all flags still false the list holds ids
        // 1, 2 and 8. It is attached only if bindViews has already found the RecyclerView;
        // otherwise the payment-methods callback attaches its own adapter later.
        categoriesAdapter = new TopUpCategoryAdapter(context, buildCategories());
        if (categoriesList != null) {
            categoriesList.setAdapter(categoriesAdapter);
            selectedCategory = categoriesAdapter.getSelectedCategory();
        }



        // The channel list request runs on every path, whatever happens with the gateway key. It
        // carries the user token as a bearer header and the stored random value as
        // x-data-enc-cred, and ChannelsCallback handles the answer with this fragment.
        PrefsManager prefsManager = new PrefsManager(getActivity());
        String random=prefsManager.getUserRandom();
        try {
            PrefsManager pm = new PrefsManager(getActivity());
            HashMap<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("Authorization", "Bearer " + pm.getUserToken());
            requestHeaders.put("x-data-enc-cred", random);
            HashMap<String, String> params = new HashMap<>();
            String mURL = ApiConfig.CHANNELS_URL+"app";
            Log.e(logTag, "mURL: " + mURL);

            ApiClient.sendRequest(getActivity(), mURL, 0,
                    "", params, requestHeaders, new ChannelsCallback(this));



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: razorpay must be set, because the last step calls getPaymentMethods on it. In
     * onViewCreated it is called only right after a client exists.
     */
    public final void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rootConstraintLayout);
        categoriesList = view.findViewById(R.id.rvTopupCategories);
        nextButton = view.findViewById(R.id.btnNext);
        progressBar = view.findViewById(R.id.pbProgress);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection again on each click, because the payment-methods callback
                // may have replaced the adapter since the view was bound.
                selectedCategory = categoriesAdapter.getSelectedCategory();
                if (selectedCategory != null) {
                    UserProfile user = new LocalStore(context).getUser();
                    // KYC status comes from the locally stored user profile, not from a server
                    // check; with it complete, any listed category opens directly.
                    if (user.isKycComplete) {
                        openCategory(selectedCategory.id);
                    } else {
                        // virtual account and bank deposit are allowed without KYC
                        if (selectedCategory.id == 1
                                || selectedCategory.id == 2) {
                            openCategory(selectedCategory.id);
                        } else {
                            View dialogView = LayoutInflater.from(context).inflate(R.layout.kyc_not_done_dialog, null);

                            TextView tvKycNotDoneDialogTitle = dialogView.findViewById(R.id.tvKycNotDoneDialogTitle);
                            TextView tvKycNotDoneDialogTitle2 = dialogView.findViewById(R.id.tvKycNotDoneDialogTitle2);
                            ImageView ivKycNotDoneDialogCancel  = dialogView.findViewById(R.id.ivKycNotDoneDialogCancel);

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setView(dialogView);
                            // Not cancelable, so back presses and outside taps leave it open; only
                            // the cancel icon's listener dismisses it.
                            alertDialogBuilder.setCancelable(false);
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            // A transparent window background lets the inflated layout supply its
                            // own look.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();

                            // Texts are set after show(); the views belong to dialogView, which
                            // the dialog already displays, so they update in place.
                            tvKycNotDoneDialogTitle.setText(context.getText(R.string.Alert));
                            tvKycNotDoneDialogTitle2.setText(context.getText(R.string.kyc_required_msg));

                            ivKycNotDoneDialogCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    alertDialog.dismiss();

                                }
                            });

                        }
                    }
                } else {
                    // No selection: a long snackbar on the root layout asks for a payment option.
                    // Its OK action has an empty handler, so tapping it only dismisses the
                    // snackbar.
                    String msg = context.getResources().getString(R.string.select_payment_option);
                    Snackbar snackbar = Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG);
                    String snackbarActionText = context.getResources().getString(R.string.ok);
                    snackbar.setAction(snackbarActionText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                }
            }
        });

        // Each call refills bankList and walletList, cleared first.
        razorpay.getPaymentMethods(new BaseRazorpay.PaymentMethodsCallback() {
            @Override
            public void onPaymentMethodsReceived(String s) {
                try {
                    bankList.clear();
                    walletList.clear();
                    Log.e(logTag, "onPaymentMethodsReceived: ");
                    // The response is a JSON object keyed by payment method; a method whose key is
                    // missing or null keeps its flag as it was.
                    JSONObject jo = new JSONObject(s);

                    if (jo.has("upi") && !jo.isNull("upi")) {
                        // the value is read but not used
                        jo.getBoolean("upi");
                    }

                    if (jo.has("netbanking") && !jo.isNull("netbanking")) {
                        hasNetBanking = true;
                        // netbanking maps bank codes to bank names. For example, an entry
                        // "ABCD":"Some Bank" becomes a BankEntry with code ABCD, name Some Bank,
                        // and the logo URL Razorpay gives for ABCD.
                        JSONObject jwa = jo.getJSONObject("netbanking");
                        if (jwa != null) {
                            Iterator<String> iterator = jwa.keys();
                            String key = null;
                            String value = null;
                            while (iterator.hasNext()) {
                                key = iterator.next();
                                value = jwa.getString(key);
                                Log.e(logTag, "NB: " + key + " - " + value);
                                String url = razorpay.getBankLogoUrl(key);
                                BankEntry bank = new BankEntry();
                                bank.bankCode = key;
                                bank.bankName = value;
                                bank.logoUrl = url;
                                bankList.add(bank);
                            }
                            Log.e(logTag, "NB BankList: " +bankList.size() );
                        }
                    }

                    if (jo.has("debit_card") && !jo.isNull("debit_card")) {
                        // debit card availability is not used
                    }

                    // Only a flag is kept for credit cards; the card screen gets no method list
                    // from here.
                    if (jo.has("credit_card") && !jo.isNull("credit_card")) {
                        hasCreditCard = true;
                    }

                    if (jo.has("wallet") && !jo.isNull("wallet")) {
                        hasWallet = true;
                        // For wallets only the keys are used; each key fills both walletcode and
                        // walletName, and the logo URL comes from Razorpay for that key.
                        JSONObject jsonObject = jo.getJSONObject("wallet");

                        if(!Objects.isNull(jsonObject)) {
                            Iterator<String> iterator = jsonObject.keys();

                            String key = null;
                            String value = null;

                            while (iterator.hasNext()) {

                                key = iterator.next();
                                value = jsonObject.getString(key);

                                String url = razorpay.getWalletLogoUrl(key);

                                WalletEntry  wallet=new WalletEntry();
                                wallet.walletcode = key;
                                wallet.walletName = key;
                                wallet.logoUrl = url;
                                walletList.add(wallet);

                            }

                        }
                    }

                    // Rebuilt with the updated flags. For example, with credit card and wallet
                    // enabled the list holds ids 1, 2, 4, 7, 8. categoriesList is non-null here
                    // because bindViews found it before making this call.
                    categoriesAdapter = new TopUpCategoryAdapter(context, buildCategories());
                    categoriesList.setAdapter(categoriesAdapter);
                    selectedCategory = categoriesAdapter.getSelectedCategory();
                } catch (Exception jsonException) {
                    // On a parse error the lists stay as cleared or partly filled, the flags set
                    // so far stay set, and the adapter is not rebuilt.
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // On failure only the progress bar is hidden; flags, lists and the category list
                // keep their previous state.
                Log.e(logTag, "onError: " + s);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Cases that need no server round trip set fragment and reach the listener call at the end.
     * Cases 1, 3 and 8 start requests and leave fragment null, so their screen, if any, comes from
     * a callback. An id with no case does nothing.
     */
    public void openCategory(int categoryCode) {

        Fragment fragment = null;
        switch (categoryCode) {
            // The response goes to VirtualAccountCallback along with this fragment; nothing is
            // opened from here.
            case 1: // virtual account

                try {
                        PrefsManager prefsManager=new PrefsManager(context);
                        HashMap<String, String> requestHeaders = new HashMap<>();
                        requestHeaders.put("Authorization", "Bearer " + prefsManager.getUserToken());
                        HashMap<String, String> params = new HashMap<>();
                        String mURL = ApiConfig.VIRTUAL_ACCOUNT_URL;
                        Log.e(logTag, "mURL: " + mURL);

                        ApiClient.sendRequest(context, mURL, 0,
                                "", params, requestHeaders, new VirtualAccountCallback(this));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 2: // bank deposit
                fragment = new OfflineRequestFragment();
                break;
            // UPI opens only if the channel KYC check passes.
            case 3:

                verifyKycThenOpen(new UpiFragment());

                break;


            case 4: // credit card

                // Both card cases use CardPaymentFragment and differ only in the isDebit argument:
                // false here, true for debit.
                fragment = new CardPaymentFragment();
                Bundle bundleCreditCard = new Bundle();
                bundleCreditCard.putBoolean("isDebit", false);
                fragment.setArguments(bundleCreditCard);
                break;

            case 5: // debit card
                fragment = new CardPaymentFragment();
                Bundle bundleDebitCard = new Bundle();
                bundleDebitCard.putBoolean("isDebit", true);
                fragment.setArguments(bundleDebitCard);

                break;


            case 6: // internet banking

                fragment = new NetBankingFragment();

                Bundle bankBundle = new Bundle();
                // Passes bankList as the last payment-methods callback left it; it is empty if
                // that callback has not run or has failed.
                bankBundle.putParcelableArrayList("BankList", bankList);
                fragment.setArguments(bankBundle);
                break;

            case 7: // wallet

                fragment=new   WalletPaymentFragment();
                Bundle walletBundle = new Bundle();
                // Passes walletList under WalletList, in the same state rule as the bank list
                // above.
                walletBundle.putParcelableArrayList("WalletList", walletList);
                fragment.setArguments(walletBundle);

                break;

            case 8: // QR code
                Fragment fragment1 = new QrCodeFragment();
                verifyKycThenOpen(fragment1);
                break;
        }

        // Only the cases handled without a request arrive here with a fragment; listener is
        // inherited from ListenerFragment.
        if(fragment!=null){
            listener.onFragmentReady(fragment);
        }
    }

    /**
     * Creates all six entries but adds credit card, wallet and net banking only when their flags
     * are set, in the order 1, 2, 4, 7, 6, 8. For example, with only net banking enabled it
     * returns ids 1, 2, 6, 8.
     */
    public final ArrayList<TopUpCategory> buildCategories() {
        ArrayList<TopUpCategory> list = new ArrayList<>();

        TopUpCategory va = new TopUpCategory();
        va.id = 1;
        va.title = context.getResources().getString(R.string.Virtual_Account);
        va.iconRes = R.drawable.ic_virtual_account;

        TopUpCategory bankDeposit = new TopUpCategory();
        bankDeposit.id = 2;
        bankDeposit.title = context.getResources().getString(R.string.Bank_Deposit);
        bankDeposit.iconRes = R.drawable.ic_bank_deposit;

        TopUpCategory credit = new TopUpCategory();
        credit.id = 4;
        credit.title = context.getResources().getString(R.string.Credit_Card);
        credit.iconRes = R.drawable.ic_cards;

        TopUpCategory banking = new TopUpCategory();
        banking.id = 6;
        banking.title = context.getResources().getString(R.string.Internet_Banking);
        banking.iconRes = R.drawable.ic_internet_banking;

        TopUpCategory wallet = new TopUpCategory();
        wallet.id = 7;
        wallet.title = context.getResources().getString(R.string.Wallet);
        wallet.iconRes = R.drawable.ic_wallet;

        TopUpCategory qrCode = new TopUpCategory();
        qrCode.id = 8;
        qrCode.title = context.getResources().getString(R.string.QR_Code);
        qrCode.iconRes = R.drawable.ic_qr_code;


        list.add(va);
        list.add(bankDeposit);
        if (hasCreditCard) {
            list.add(credit);
        }
        if (hasWallet) {
            list.add(wallet);
        }
        if (hasNetBanking) {
            list.add(banking);
        }
        list.add(qrCode);
        return list;
    }



    /**
     * The given fragment reaches the listener only when the server reports channel 1 with status
     * Done. Every other outcome starts the e-KYC activity, shows a toast, or does nothing, and in
     * those cases the fragment is not opened.
     */
    public final void verifyKycThenOpen(Fragment fragment) {

        try{
            HashMap<String, String> requestHeaders = new HashMap<>();
            PrefsManager prefsManager = new PrefsManager(context);
            requestHeaders.put("Authorization", "Bearer " + prefsManager.getUserToken());
            HashMap<String, String> params = new HashMap<>();
            // The username stored under KEY_USERNAME is appended to the status URL; if none is
            // stored the bare URL is used.
            String mURL = ApiConfig.CHANNEL_STATUS_URL + PrefsManager.prefs.getString("KEY_USERNAME", "");
            Log.e(logTag, "mURL: " + mURL);


                ApiClient.sendRequest(context, mURL, 0,
                        "", params, requestHeaders, new ResultCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {


                                    channels.clear();

                                    Log.e("onSuccessResponse: ", response);
                                    // A response that is not a success response is dropped without
                                    // any message to the user.
                                    if (ResponseParser.isSuccessResponse(response)) {

                                        LocalStore localStore=new LocalStore(context);
                                        UserProfile userProfile=null;
                                        userProfile=localStore.getUser();

                                        Gson gson=null;
                                        gson=new Gson();

                                        channels.clear();

                                        channels =   ResponseParser.parseAepsChannelKyc(response);


                                        // Only the first entry with channel id 1 is acted on,
                                        // since both branches break out of the loop; if no entry
                                        // has id 1, nothing happens.
                                        if(channels.size()!=0){
                                            for(int i=0;i<channels.size();i++){
                                               System.out.println("getChannel_id:"+channels.get(i).channelId);
                                               System.out.println("getStatus:"+channels.get(i).status);
                                               if(channels.get(i).channelId.equalsIgnoreCase("1")) {
                                                   Log.e(logTag, "Status  done");
                                                   // Status is compared case-insensitively, so done or
                                                   // DONE also opens the fragment.
                                                   if (channels.get(i).status.equalsIgnoreCase("Done")) {
                                                       if(fragment!=null)
                                                       listener.onFragmentReady(fragment);
                                                       break;
                                                   }
                                                   else {
                                                       Log.e(logTag, "Status not done");
                                                       // Not done: the entry for channel 1 is looked up in
                                                       // ekycChannels and ChannelEkycActivity starts with
                                                       // its data and the stored profile. With no matching
                                                       // entry nothing starts; with an empty list the
                                                       // generic error toast shows.
                                                       if(ekycChannels.size()!=0){
                                                           for(int j=0;j<ekycChannels.size();j++){
                                                               if(ekycChannels.get(j).channelId.equalsIgnoreCase("1")) {
                                                           String resendOtpFlag =  ekycChannels.get(j).resendOtpFlag;
                                                           String channelId =  ekycChannels.get(j).channelId;
                                                           String channelName =   ekycChannels.get(j).channelName;
                                                           String fType = ekycChannels.get(j).fType;

                                                                   System.out.println("resendOtpFlag:"+resendOtpFlag);
                                                                   System.out.println("channelId:"+channelId);
                                                                   System.out.println("getCompCode:"+userProfile.compCode);


                                                                   System.out.println("userDetails:"+gson.toJson(userProfile));

                                                           // The FirebaseInstanceId id goes into the uniqueID
                                                           // extra.
                                                           String uniqueID =   FirebaseInstanceId.getInstance().getId();
                                                           Intent intent=null;

                                                               intent=new Intent(getActivity(), ChannelEkycActivity.class);
                                                           intent.putExtra("resendOtpFlag", resendOtpFlag);
                                                           intent.putExtra("channelId", channelId);
                                                           intent.putExtra("channelName", channelName);
                                                           intent.putExtra("token",  PrefsManager.getUserToken());
                                                           intent.putExtra("random",  PrefsManager.getXDataCred());
                                                           // The whole user profile is also sent as Gson JSON,
                                                           // alongside the separate location, business and
                                                           // company extras.
                                                           intent.putExtra("userDetails", gson.toJson(userProfile));
                                                           intent.putExtra("uniqueID", uniqueID);
                                                           intent.putExtra("latitude", userProfile.latitude);
                                                           intent.putExtra("longitude", userProfile.longitude);
                                                           intent.putExtra("Business_name", userProfile.businessName);
                                                           intent.putExtra("Business_Address", userProfile.businessAddress);
                                                           intent.putExtra("Comp_Code", userProfile.compCode);
                                                           // The cancel-alert flag is passed as the string
                                                           // false, not as a boolean.
                                                           intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                                           intent.putExtra("FType",fType);
                                                           startActivity(intent);

                                                               }
                                                           }
                                                       }
                                                       else {
                                                           Toast.makeText(context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                                       }

                                                       break;
                                                   }
                                               }

                                            }
                                        }
                                        else {

                                            Log.e(logTag, "User Api no data");
                                            // An empty status list takes the same e-KYC launch as
                                            // the not-done path. This loop has no break, so each
                                            // channel-1 entry in ekycChannels starts the activity.
                                            if(ekycChannels.size()!=0){
                                                for(int k=0;k<ekycChannels.size();k++){
                                                    if(ekycChannels.get(k).channelId.equalsIgnoreCase("1")) {
                                                    String resendOtpFlag = ekycChannels.get(k).resendOtpFlag;
                                                    String channelId = ekycChannels.get(k).channelId;
                                                    String channelName =  ekycChannels.get(k).channelName;
                                                    String fType =   ekycChannels.get(k).fType;
                                                    System.out.println("resendOtpFlag:"+resendOtpFlag);
                                                    System.out.println("channelId:"+channelId);
                                                    System.out.println("userDetails:"+gson.toJson(userProfile));
                                                    System.out.println("getCompCode:"+userProfile.compCode);


                                                    String uniqueID =   FirebaseInstanceId.getInstance().getId();
                                                    Intent intent=null;
                                                    intent=new Intent(getActivity(), ChannelEkycActivity.class);
                                                    intent.putExtra("resendOtpFlag", resendOtpFlag);
                                                    intent.putExtra("channelId", channelId);
                                                    intent.putExtra("channelName", channelName);
                                                    intent.putExtra("token",  PrefsManager.getUserToken());
                                                    intent.putExtra("random",  PrefsManager.getXDataCred());
                                                    intent.putExtra("userDetails", gson.toJson(userProfile));
                                                    intent.putExtra("uniqueID", uniqueID);
                                                    intent.putExtra("latitude", userProfile.latitude);
                                                    intent.putExtra("longitude", userProfile.longitude);
                                                    intent.putExtra("Business_name", userProfile.businessName);
                                                    intent.putExtra("Business_Address", userProfile.businessAddress);
                                                    intent.putExtra("Comp_Code", userProfile.compCode);
                                                    intent.putExtra("AEPS_Internal_Cancel_Alert_Visibility", "false");
                                                    intent.putExtra("FType",fType);
                                                    startActivity(intent);
                                                }
                                            }

                                            }
                                            else {
                                                Toast.makeText(context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                            }


                                        }

                                    }
                                } catch (Exception e) {
                                    // Any exception while handling the response is only printed,
                                    // and the user sees nothing.
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onError(String exception) {
                                // Request errors are only logged; the fragment is not opened and
                                // no message is shown.
                                Log.e(logTag, "onErrorResponse: " + exception);
                            }
                        });

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
