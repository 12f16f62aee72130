package in.lorvitor.app.landelix.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

import app.aadhar.payment.ui.PaymentFormFragment;
import app.aeps.util.ActivityNavigator;
import in.lorvitor.app.landelix.R;

/**
 * Aadhaar Pay module (started by ModuleLauncher). Keeps the session values of the launching
 * intent in the AEPS preferences and shows the payment form; the form's steps are pushed with
 * navigate().
 */
public class LandeLixActivity extends AppCompatActivity {
    public static final String TAG = LandeLixActivity.class.getSimpleName();
    public Context context;
    public MaterialToolbar toolbar;
    public String token, xDataCred, imeiNo, latitude, longitude, userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landelix);
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            token = extras.getString("Token");
            xDataCred = extras.getString("x-data-enc-cred");
            imeiNo = extras.getString("IMEINo");
            latitude = extras.getString("latitude");
            longitude = extras.getString("longitude");
            userData = extras.getString("UserData");
        }
        ActivityNavigator session = new ActivityNavigator(context);
        if (token != null) {
            session.setToken(token);
        }
        if (xDataCred != null) {
            session.setRandom(xDataCred);
        }
        if (userData != null) {
            ActivityNavigator.editor.putString("user_data", userData);
            ActivityNavigator.editor.commit();
        }
        toolbar = findViewById(R.id.landelixToolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.landelixContainer, new PaymentFormFragment(), PaymentFormFragment.TAG)
                    .commit();
        }
    }

    /** Shows the next step of the payment, Back returns to the previous one. */
    public void navigate(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.landelixContainer, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }
}
