/*
 * Lets the user choose the app's display language from a two-column grid and applies the saved
 * choice to this activity's resources. onCreate opens the locale preferences into static fields
 * and fills the list with ten language names. It then sets up the toolbar according to the
 * FromRegistration extra and re-applies any stored locale through setAppLocale. The grid adapter
 * and the set-language button receive this activity and work through its public members. Back
 * navigation either unwinds a half-finished registration or returns to the dashboard, again
 * depending on FromRegistration.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import app.ui.listener.LanguageHomeClickListener;
import app.ui.listener.SetLanguageClickListener;
import app.ui.adapter.LanguageAdapter;
import app.aeps.util.ActivityNavigator;
import app.db.AppDatabaseHelper;
import app.model.LanguageItem;
import app.response.PrefsManager;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {
    public AppCompatTextView titleText;
    /**
     * Static and assigned in onCreate, so setAppLocale needs onCreate to have run before it can
     * write through the editor; each new instance overwrites these fields.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public RecyclerView languageList;
    public static Locale locale;
    public AppCompatButton setLanguageButton;
    public ArrayList<LanguageItem> languages = new ArrayList<LanguageItem>();
    public LanguageAdapter languageAdapter;
    public MaterialToolbar toolbar;
    /**
     * fromRegistration is replaced by the intent extra in onCreate. Only the strings true and
     * false, ignoring case, select a branch in onBackPressed and in the toolbar setup.
     */
    public String defaultLanguage = "en", fromRegistration = "false";

    /**
     * An empty code means no locale was saved and leaves everything unchanged. Otherwise the code
     * is stored under Saved Locale, made the JVM default and pushed into the base context's
     * resource configuration, so strings loaded after this use the new language.
     */
    public void setAppLocale(String localeCode) {
        if (localeCode.equalsIgnoreCase("")) {
            return;
        }
        locale = new Locale(localeCode);
        preferencesEditor.putString("Saved Locale", localeCode);
        preferencesEditor.apply();
        preferencesEditor.commit();
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Coming from registration, backing out throws away the partial sign-up. The UserMaster
        // table is emptied, the PIN-saved flag is cleared, the locale is saved again with an empty
        // first argument, and the Home entry becomes Gson's serialization of null, the text null.
        if (fromRegistration.equalsIgnoreCase("true")) {
            AppDatabaseHelper db = new AppDatabaseHelper(this);
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.delete("UserMaster", null, null);

            PrefsManager prefsManager = new PrefsManager(this);
            prefsManager.setUserPinSaved(Boolean.FALSE);
            PrefsManager.saveLocale("", PrefsManager.getLangCode(), this);

            SharedPreferences.Editor home = getSharedPreferences("Home", Context.MODE_MULTI_PROCESS).edit();

            Gson gson = new Gson();
            String json = gson.toJson(null);
            home.putString("Home", json);
            home.apply();

            finish();
            ActivityNavigator activityNavigator = new ActivityNavigator(this);
            activityNavigator.navigate(0);
        } else if (fromRegistration.equalsIgnoreCase("false")) {
            Intent intent = new Intent(this, DashboardNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        titleText = findViewById(R.id.tvLanguageTitle1);
        setLanguageButton = findViewById(R.id.btLanguageSetLanguage);
        languageList = findViewById(R.id.rvLanguage);
        AppCompatTextView titleView = findViewById(R.id.tvLanguageTitle);
        LinearLayoutManager languageListManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        preferences = getSharedPreferences("Locale Preference", 0);
        preferencesEditor = preferences.edit();
        titleText.setText(getResources().getString(R.string.language_title) + " " + getResources().getString(R.string.app_name));

        fromRegistration = getIntent().getStringExtra("FromRegistration");
        // Display names written in their own scripts; the adapter shows them in the two-column
        // grid set up just below.
        UiHelpers.addLanguage("English", languages);
        UiHelpers.addLanguage("हिंदी", languages);
        UiHelpers.addLanguage("मराठी", languages);
        UiHelpers.addLanguage("ગુજરાતી", languages);
        UiHelpers.addLanguage("বাংলা", languages);
        UiHelpers.addLanguage("తెలుగు", languages);
        UiHelpers.addLanguage("தமிழ்", languages);
        UiHelpers.addLanguage("ಕನ್ನಡ", languages);
        UiHelpers.addLanguage("മലയാളം", languages);
        UiHelpers.addLanguage("ଓଡିଆ", languages);
        languageList.setLayoutManager(new GridLayoutManager(this, 2));
        languageAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();
        toolbar = findViewById(R.id.toolbarLanguage);
        setSupportActionBar(toolbar);

        // Hide the up navigation while the user is still registering
        if (fromRegistration.equalsIgnoreCase("true")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

        } else if (fromRegistration.equalsIgnoreCase("false")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new LanguageHomeClickListener(this));

        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        break;
                }
                return false;
            }
        };
        new Handler(callback);
        // Runs after the toolbar is set up; with nothing stored the lookup yields an empty string
        // and setAppLocale does nothing.
        setAppLocale(preferences.getString("Saved Locale", ""));

        setLanguageButton.setOnClickListener(new SetLanguageClickListener(this));
    }


}
