/*
 * Acts as the login gate for a returning user. It shows the stored user's name and avatar, offers
 * fingerprint login when the device has the hardware and an enrolled fingerprint, and sends the
 * typed six-character PIN with the stored username and password to the verify endpoint. While the
 * screen opens, it loads the cached channel list from default SharedPreferences, or fetches and
 * caches it when none is stored, and requests user details through a callback built with this
 * screen. The static helpers take the screen explicitly and, from a channel-KYC list plus the
 * cached channels, set the key flag and QR flag in PrefsManager along with two static mirrors.
 * Logout wipes the stored user and restarts at LoginScreen.
 */
package in.lorvitor.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;

import app.ui.BiometricUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.ui.listener.PinVerifyCallback;
import app.ui.listener.BiometricAuthCallback;
import app.ui.listener.VerifyPinAepsCallback;
import app.agent.core.login.channel.Channel;
import app.aeps.model.AepsChannelKyc;
import app.aeps.util.ActivityNavigator;
import app.db.AppDatabaseHelper;
import app.db.LocalStore;
import app.config.ApiConfig;
import app.model.AvatarUser;
import app.model.UserProfile;
import app.response.PrefsManager;
import app.response.ResultCallback;
import app.network.ApiClient;
import app.response.ResponseParser;

import in.lorvitor.app.R;
import in.lorvitor.app.ui.AvatarView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class VerifyPinScreen extends AppCompatActivity {

    public String tag = VerifyPinScreen.class.getSimpleName();
    public Gson gson = new Gson();
    /**
     * Holds this same activity, typed as FragmentActivity so it can be passed to the
     * BiometricPrompt constructor, dialogs, toasts and ContextCompat.
     */
    public FragmentActivity context;
    public TextInputLayout pinLayout;
    public ProgressBar progressBar;
    public TextInputEditText pinField;
    public TextView nameText;
    public TextView fingerprintText;
    public TextView orText;
    public TextView logoutText;
    /**
     * The prompt and its config are built only when the hardware is available and a fingerprint is
     * enrolled; otherwise both stay null and the fingerprint text is hidden.
     */
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptConfig;
    /**
     * Replaced, not mutated in place, by loadChannelList and fetchChannels; the static flag
     * helpers read it through the screen they are given.
     */
    public ArrayList<Channel> channelList = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance and kept for the life of the process;
     * determineAepsFlag writes 0, 1 or 5 here together with PrefsManager.setKeyFlag.
     */
    public static int DEFAULT_ORIENTATION_LOCK = -1;
    /**
     * Static mirror of the QR flag; determineChannelFlag writes 0, 1 or 2 here together with
     * setQrFlag.
     */
    public static int channelFlag = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pin_screen);
        context = this;
        nameText = findViewById(R.id.tvName);
        logoutText = findViewById(R.id.tvLogout);
        fingerprintText = findViewById(R.id.tvLoginWithFingerprint);
        orText = findViewById(R.id.tvOR);
        pinLayout = findViewById(R.id.tilPin);
        pinField = findViewById(R.id.etPin);
        progressBar = findViewById(R.id.pbProgress);

        if (BiometricUtils.isHardwareAvailable(context)) {
            if (BiometricUtils.isFingerprintEnrolled(context)) {

                // BiometricPrompt delivers its callbacks on this executor, so
                // BiometricAuthCallback runs on a background thread, not the main thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                biometricPrompt = new BiometricPrompt(context,
                        executor, new BiometricAuthCallback(VerifyPinScreen.this));

                String title = getResources().getString(R.string.Login_to_space) + " " + getResources().getString(R.string.app_name);
                // BiometricPrompt requires negative button text when device-credential fallback is
                // not allowed, and build() throws without it.
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle("")
                        .setDescription(getResources().getString(R.string.Touch_sensor_to_login))
                        .setNegativeButtonText(getResources().getString(R.string.Cancel))
                        .build();
                promptConfig = promptInfo;
            } else {
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                fingerprintText.setVisibility(View.INVISIBLE);
                orText.setVisibility(View.INVISIBLE);
            }
        } else {
            fingerprintText.setVisibility(View.INVISIBLE);
            orText.setVisibility(View.INVISIBLE);
        }

        PrefsManager preferencesUtil = new PrefsManager(context);
        UserProfile userProfile = new LocalStore(context).getUser();
        // Static PrefsManager getters are used here and throughout this class only after a
        // PrefsManager has been constructed.
        String userRandom = PrefsManager.getUserRandom();
        try {
            channelList = new ArrayList<Channel>();
            channelList.clear();
            // Gson returns null for a null string, so when no "Channel" key is stored the size()
            // check throws and the catch block starts from an empty list and fetches.
            channelList = loadChannelList("Channel");
            if (channelList.size() == 0) {
                // The fetch completes asynchronously; until then channelList is empty.
                fetchChannels(userRandom);
            }
        } catch (Exception e) {
            channelList = new ArrayList<Channel>();
            fetchChannels(userRandom);
        }

        // Resets the navigator flag to 0 and the QR and key flags to -1, so values from an earlier
        // visit are cleared before the helpers set new ones.
        new ActivityNavigator(context).setFlag(0);
        preferencesUtil.setQrFlag(-1);

        PrefsManager.setKeyFlag(-1);
        try {
            HashMap<String, String> headers = new HashMap<>();
            new PrefsManager(VerifyPinScreen.this);
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> params = new HashMap<>();
            // Only spaces in the stored username are encoded, e.g. "a b" gives userDetailsUrlBase
            // + "a%20b".
            String mURL = (ApiConfig.userDetailsUrlBase + PrefsManager.prefs.getString("KEY_USERNAME", "").replace(" ", "%20"));
            Log.e(tag, "mURL: " + mURL);
            // Uses the same method code 0 and empty body as fetchChannels; any failure while
            // building or sending this request is only printed.
            ApiClient.request(VerifyPinScreen.this, mURL, 0, "", params, headers, new VerifyPinAepsCallback(VerifyPinScreen.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        AvatarUser userAvatar = new AvatarUser();
        // The same first-plus-last full name feeds both the avatar and the name text.
        userAvatar.name = userProfile.firstName + " " + userProfile.lastName;
        userAvatar.color = ContextCompat.getColor(context, R.color.colorSecondaryVariant);

        AvatarView userAvatarView = findViewById(R.id.avtarUser);
        userAvatarView.setUser(userAvatar);

        nameText.setText(userProfile.firstName + " " + userProfile.lastName);

        fingerprintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This text is visible only when the prompt was built, so tapping it reopens the
                // prompt after the user has cancelled it.
                biometricPrompt.authenticate(promptConfig);
            }
        });

        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // dialog title and message
                builder.setTitle(getResources().getString(R.string.Logout));
                builder.setMessage(getResources().getString(R.string.Are_you_sure_you_want_to_Logout));
                // confirm button
                builder.setPositiveButton(getResources().getString(R.string.Logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clear the stored user
                        new AppDatabaseHelper(context).getWritableDatabase().delete("UserMaster", null, null);
                        new PrefsManager(context).setUserPinSaved(Boolean.FALSE);
                        Intent intent = new Intent(context, LoginScreen.class);
                        // NEW_TASK with CLEAR_TASK empties the task, so pressing back from
                        // LoginScreen cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
                // cancel button
                builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
                builder.show();
            }
        });

        pinLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The trimmed length must be exactly 6, so "12345" shows the Invalid PIN
                    // toast. verifyUserPin then sends the untrimmed field text.
                    if (pinField.getText().toString().trim().length() == 6) {
                        PrefsManager.prefs.getInt("user_pin", -1);
                        verifyUserPin(VerifyPinScreen.this);
                    } else {
                        // show toast error if pin length is invalid
                        Toast.makeText(context, context.getResources().getString(R.string.Invalid_PIN), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // Any previous error on the field is cleared on every edit.
                    pinLayout.setError(null);
                    // Submits as soon as the trimmed text reaches 6 characters. Any later edit
                    // that leaves 6 characters, such as replacing one digit, sends another
                    // request, and tapping the end icon sends one more.
                    if (charSequence.toString().trim().length() == 6) {
                        PrefsManager.prefs.getInt("user_pin", -1);
                        verifyUserPin(VerifyPinScreen.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (BiometricUtils.isHardwareAvailable(context)) {
            if (BiometricUtils.isFingerprintEnrolled(context)) {
                // Opens the prompt automatically once all listeners are in place, using the same
                // two checks that guarded building it.
                biometricPrompt.authenticate(promptConfig);
            }
        }
    }

    /**
     * Hides the OR label, shows the progress bar (not hidden again here), builds a JSON body from
     * the stored username and password, the raw PIN text, login type 1 and fixed captcha and
     * device strings, and sends it with method code 1 to PinVerifyCallback.
     */
    public static void verifyUserPin(VerifyPinScreen screen) {
        screen.orText.setVisibility(View.GONE);
        screen.progressBar.setVisibility(View.VISIBLE);
        PrefsManager prefsManager = new PrefsManager(screen.getApplicationContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        HashMap<String, String> paramMap = new HashMap<>();
        String mURL = ApiConfig.verifyUserUrl;
        String username = PrefsManager.prefs.getString("KEY_USERNAME", "");
        String password = PrefsManager.prefs.getString("user_secret", "");
        // Not trimmed, so "123456 " passes the trimmed length check and is sent with its trailing
        // space.
        String pin = screen.pinField.getText().toString();
        String params = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("b2b_user_login_name", username);
            obj.put("b2b_user_login_password", password);
            obj.put("b2b_user_login_pin", pin);
            obj.put("b2b_user_login_type", 1);
            obj.put("captcha_info", "token_captcha");
            obj.put("device_info", "Phone");
            // If building the JSON throws, params stays "" and the request below is still sent
            // with an empty body.
            params = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The application context is passed for the request, while the callback receives the
            // screen itself.
            ApiClient.request(screen.getApplicationContext(), mURL, 1, params, paramMap, headers, new PinVerifyCallback(screen));
        } catch (Exception e) {
            Log.e(screen.tag, "verifyUserWeb: " + e.getMessage());
        }
    }

    /**
     * Serializes the list to a JSON string with Gson and stores it under the given key in default
     * SharedPreferences. apply() updates memory at once and writes to disk asynchronously. The
     * body is the same as saveNewChannelCacheAgain.
     */
    public static void saveNewChannelCache(VerifyPinScreen verifyPinScreen, ArrayList<AepsChannelKyc> arrayListNewChannelCache, String keyAepsChannel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(verifyPinScreen).edit();
        String json = new Gson().toJson(arrayListNewChannelCache);
        editor.putString(keyAepsChannel, json);
        editor.apply();
        System.out.println("arrayListNewChannelCache:json:" + json);
    }

    /**
     * Derives the key flag from whether channel id "2" (compared ignoring case) is in the KYC list
     * and in the cached channels: Done status gives 1; not done gives 1 if the navigator flag is
     * 1, 0 if the cache holds "2", and 5 if it lacks it; a KYC list without "2" gives 5.
     */
    public static void determineAepsFlag(VerifyPinScreen verifyPinScreen, final ArrayList<AepsChannelKyc> arrayListNewChannelCache) {
        new PrefsManager(verifyPinScreen);
        if (arrayListNewChannelCache.size() != 0) {
            boolean isDone = false;
            for (int i = 0; i < arrayListNewChannelCache.size(); i++) {
                // There is no break, so every entry is examined and a later entry can overwrite
                // the flag an earlier one set.
                if (arrayListNewChannelCache.get(i).channelId.equalsIgnoreCase("2")) {
                    Log.e(verifyPinScreen.tag, "Status  done");
                    if (arrayListNewChannelCache.get(i).status.equalsIgnoreCase("Done")) {
                        DEFAULT_ORIENTATION_LOCK = 1;
                        PrefsManager.setKeyFlag(1);
                    } else {
                        Log.e(verifyPinScreen.tag, "Status not done");
                        if (verifyPinScreen.channelList.size() != 0) {
                            // onCreate set the navigator flag to 0, so this branch is taken only
                            // if it was set to 1 afterwards.
                            int getflag = new ActivityNavigator(verifyPinScreen).getFlag();
                            if (getflag == 1) {
                                DEFAULT_ORIENTATION_LOCK = 1;
                                PrefsManager.setKeyFlag(1);
                            } else {
                                boolean channelMissing = false;
                                // Any "2" in channelList sets 0. A non-"2" entry rescans the whole
                                // list, so channelMissing ends true only when no "2" exists, e.g.
                                // ids ["1","3"] give 5. An empty channelList sets nothing, leaving
                                // -1 from onCreate.
                                for (int j = 0; j < verifyPinScreen.channelList.size(); j++) {
                                    if (verifyPinScreen.channelList.get(j).channelId.equalsIgnoreCase("2")) {
                                        DEFAULT_ORIENTATION_LOCK = 0;
                                        PrefsManager.setKeyFlag(0);
                                    } else {
                                        channelMissing = true;
                                        for (int k = 0; k < verifyPinScreen.channelList.size(); k++) {
                                            if (verifyPinScreen.channelList.get(k).channelId.equalsIgnoreCase("2")) {
                                                channelMissing = false;
                                            }
                                        }
                                    }
                                }
                                if (channelMissing) {
                                    DEFAULT_ORIENTATION_LOCK = 5;
                                    PrefsManager.setKeyFlag(5);
                                }
                            }
                        }
                    }
                } else {
                    // Recomputed on each non-"2" entry by rescanning the whole KYC list, so it
                    // ends true only when the list has no "2": [{"1"},{"3"}] gives 5, while
                    // [{"1"},{"2",Done}] leaves isDone false and the flag at 1.
                    isDone = true;
                    for (int j = 0; j < arrayListNewChannelCache.size(); j++) {
                        if (arrayListNewChannelCache.get(j).channelId.equalsIgnoreCase("2")) {
                            isDone = false;
                        }
                    }
                }
            }
            if (isDone) {
                DEFAULT_ORIENTATION_LOCK = 5;
                PrefsManager.setKeyFlag(5);
            }

        } else {
            // With an empty KYC list the flag comes from the navigator flag and channelList alone,
            // by the same rules as above.
            Log.e(verifyPinScreen.tag, "User Api no data");
            if (verifyPinScreen.channelList.size() != 0) {

                int getflag = new ActivityNavigator(verifyPinScreen).getFlag();
                if (getflag == 1) {
                    DEFAULT_ORIENTATION_LOCK = 1;
                    PrefsManager.setKeyFlag(1);
                } else {
                    boolean isDone = false;
                    for (int j = 0; j < verifyPinScreen.channelList.size(); j++) {
                        if (verifyPinScreen.channelList.get(j).channelId.equalsIgnoreCase("2")) {
                            DEFAULT_ORIENTATION_LOCK = 0;
                            PrefsManager.setKeyFlag(0);
                        } else {
                            isDone = true;
                            for (int k = 0; k < verifyPinScreen.channelList.size(); k++) {
                                if (verifyPinScreen.channelList.get(k).channelId.equalsIgnoreCase("2")) {
                                    isDone = false;
                                }
                            }
                        }
                    }
                    if (isDone) {
                        DEFAULT_ORIENTATION_LOCK = 5;
                        PrefsManager.setKeyFlag(5);
                    }
                }
            }
        }
        System.out.println(" preferencesUtil.getKeyAEPSFlag:" + PrefsManager.getKeyFlag());
    }

    /**
     * Derives the QR flag from channel id "1": Done status in the KYC list gives 1; not done gives
     * 0 only if channelList also holds "1", and otherwise leaves the flag unchanged; "1" absent
     * from the KYC list gives 2.
     */
    public static void determineChannelFlag(VerifyPinScreen verifyPinScreen, final ArrayList<AepsChannelKyc> arrayListNewChannelCache) {
        PrefsManager preferencesUtil = new PrefsManager(verifyPinScreen);
        if (arrayListNewChannelCache.size() != 0) {
            boolean channelMissing = false;
            for (int i = 0; i < arrayListNewChannelCache.size(); i++) {
                if (arrayListNewChannelCache.get(i).channelId.equalsIgnoreCase("1")) {
                    Log.e(verifyPinScreen.tag, "Status  done");
                    System.out.println("getChannel_id:" + arrayListNewChannelCache.get(i).channelId);
                    System.out.println("getStatus:" + arrayListNewChannelCache.get(i).status);
                    if (arrayListNewChannelCache.get(i).status.equalsIgnoreCase("Done")) {
                        channelFlag = 1;
                        preferencesUtil.setQrFlag(1);
                    } else {
                        Log.e(verifyPinScreen.tag, "Status not done");
                        if (verifyPinScreen.channelList.size() != 0) {
                            for (int j = 0; j < verifyPinScreen.channelList.size(); j++) {
                                if (verifyPinScreen.channelList.get(j).channelId.equalsIgnoreCase("1")) {
                                    channelFlag = 0;
                                    preferencesUtil.setQrFlag(0);
                                }
                            }
                        }
                    }
                    // Stops at the first "1". channelMissing stays false because the rescan done
                    // for any earlier non-"1" entry already found this "1", e.g.
                    // [{"3"},{"1",Pending}] with "1" cached gives 0.
                    break;
                }
                channelMissing = true;
                for (int j = 0; j < arrayListNewChannelCache.size(); j++) {
                    if (arrayListNewChannelCache.get(j).channelId.equalsIgnoreCase("1")) {
                        channelMissing = false;
                    }
                }
            }
            if (channelMissing) {
                channelFlag = 2;
                preferencesUtil.setQrFlag(2);
            }
            // Returning here means channelList alone decides only when the KYC list is empty.
            return;
        }
        Log.e(verifyPinScreen.tag, "User Api no data");
        // An empty channelList sets nothing, so the QR flag keeps -1 from onCreate.
        if (verifyPinScreen.channelList.size() != 0) {
            boolean channelMissing = false;
            for (int j = 0; j < verifyPinScreen.channelList.size(); j++) {
                if (verifyPinScreen.channelList.get(j).channelId.equalsIgnoreCase("1")) {
                    channelFlag = 0;
                    preferencesUtil.setQrFlag(0);
                } else {
                    channelMissing = true;
                    for (int k = 0; k < verifyPinScreen.channelList.size(); k++) {
                        if (verifyPinScreen.channelList.get(k).channelId.equalsIgnoreCase("1")) {
                            channelMissing = false;
                        }
                    }
                }
            }
            if (channelMissing) {
                channelFlag = 2;
                preferencesUtil.setQrFlag(2);
            }
        }
    }

    public static void saveNewChannelCacheAgain(VerifyPinScreen verifyPinScreen, ArrayList<AepsChannelKyc> arrayListNewChannelCache, String keyAepsChannel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(verifyPinScreen).edit();
        String json = new Gson().toJson(arrayListNewChannelCache);
        editor.putString(keyAepsChannel, json);
        editor.apply();
        System.out.println("arrayListNewChannelCache:json:" + json);
    }

    /**
     * The TypeToken keeps the generic ArrayList<Channel> type for Gson. The method returns null
     * when the key is absent and deserializes twice, once for the log and once for the returned
     * list.
     */
    public ArrayList<Channel> loadChannelList(String key) {
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs2.getString(key, null);
        Type type1 = new TypeToken<ArrayList<Channel>>() {
        }.getType();
        System.out.println("channel:get json:" + gson.fromJson(json, type1));
        System.out.println("channel:get key:" + type1);
        return gson.fromJson(json, type1);
    }

    /**
     * Stored under the caller's key; onCreate and fetchChannels use "Channel", the key
     * loadChannelList is given.
     */
    public static void saveChannelList(VerifyPinScreen channelScreen, ArrayList<Channel> arrayList2, String keyChannel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(channelScreen).edit();
        String json = new Gson().toJson(arrayList2);
        editor.putString(keyChannel, json);
        editor.apply();
        System.out.println("channel save:json:" + json);
    }

    /**
     * Requests channelsUrlBase + "app" with the bearer token and the userRandom value as the
     * x-data-enc-cred header. On success it replaces channelList and caches it; errors and
     * non-success responses leave channelList unchanged.
     */
    public final void fetchChannels(String userRandom) {
        try {
            new PrefsManager(this);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            headers.put("x-data-enc-cred", userRandom);
            HashMap<String, String> params = new HashMap<>();
            String mURL = (ApiConfig.channelsUrlBase + "app");
            Log.e(tag, "mURL: " + mURL);
            ApiClient.request(this, mURL, 0, "", params, headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (response != null) {
                            Log.e("onSuccessResponse: ", response);
                            if (ResponseParser.isSuccessResponse(response)) {
                                channelList = new ArrayList<Channel>();
                                channelList.clear();
                                // The response is trimmed before parsing. The result is cached
                                // under "Channel", so the next onCreate loads it instead of
                                // fetching.
                                channelList = ResponseParser.parseChannels(response.trim());
                                saveChannelList(VerifyPinScreen.this, channelList, "Channel");
                                channelList.size();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
