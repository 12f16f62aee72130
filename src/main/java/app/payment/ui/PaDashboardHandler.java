package app.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.aeps.model.AepsChannelKyc;
import app.agent.core.login.channel.Channel;
import app.config.ApiConfig;
import app.network.ApiClient;
import app.pa.adapter.CategoryAdapter;
import app.pa.model.Category;
import app.response.PrefsManager;
import app.payment.util.SessionManager;
import app.transaction.AppUtils;

import in.lorvitor.app.paymentacceptance.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Payment-acceptance home: the payment options (UPI request, QR sticker). Choosing one first
 * checks the agent's channel-1 eKYC (ChannelListCallback, ChannelStatusCallback): when it is done
 * the option's screen opens, otherwise ChannelEkycActivity starts.
 */
public class PaDashboardHandler extends BaseFragment {
    public static final String TAG = PaDashboardHandler.class.getSimpleName();
    public static Handler handler;
    public Context context;
    public RecyclerView optionList;
    public CategoryAdapter optionAdapter;
    public Category selectedOption;
    public ArrayList<Channel> channelList = new ArrayList<>();
    public ArrayList<AepsChannelKyc> channelStatusList = new ArrayList<>();
    public FragmentSwitcher fragmentSwitcher;

    /** Opens a screen on top of the home tab. */
    public interface FragmentSwitcher {
        void switchFragment(Fragment fragment);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        fragmentSwitcher = new FragmentSwitcher() {
            @Override
            public void switchFragment(Fragment fragment) {
                if (callback != null) callback.pushFragment(fragment);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pa_dashboard, container, false);
        optionList = root.findViewById(R.id.rvPaymentOptions);
        MaterialButton proceed = root.findViewById(R.id.btnPaProceed);
        ArrayList<Category> options = new ArrayList<>();
        options.add(new Category(1, getString(R.string.UPI_Payment), R.drawable.ic_upi));
        options.add(new Category(2, getString(R.string.QR_Sticker), R.drawable.ic_qr_code));
        optionAdapter = new CategoryAdapter(context, options);
        optionList.setLayoutManager(new GridLayoutManager(context, 2));
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) new PaymentOptionClickListener(PaDashboardHandler.this).onClick(null);
            }
        };
        optionList.setAdapter(optionAdapter);
        proceed.setOnClickListener(new PaymentOptionClickListener(this));
        loadChannels();
        return root;
    }

    private HashMap<String, String> headers() {
        new SessionManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getUserToken());
        return headers;
    }

    /** The channels of the agent (ChannelListCallback). */
    public void loadChannels() {
        String url = ApiConfig.CHANNELS_URL + "app";
        Log.e(TAG, "mURL: " + url);
        ApiClient.sendRequest(context, url, 0, null, new HashMap<String, String>(), headers(), new ChannelListCallback(this));
    }

    /** Checks the channel eKYC, then opens the option's screen (ChannelStatusCallback). */
    public void openPaymentOption(int id) {
        Fragment target = id == 1 ? new UpiPaymentFragment() : new QrStickerFragment();
        new PrefsManager(context);
        String url = ApiConfig.CHANNEL_STATUS_URL + PrefsManager.prefs.getString("KEY_USERNAME", "");
        Log.e(TAG, "mURL: " + url);
        ApiClient.sendRequest(context, url, 0, null, new HashMap<String, String>(), headers(), new ChannelStatusCallback(this, target, new SessionManager(context)));
    }

    public static void showMessage(PaDashboardHandler fragment, String message) {
        AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), message, 0);
    }
}
