/*
 * Hosts one step of a multi-step KYC flow in a single fragment container, picks the step from the
 * launching intent and shows it in a progress bar. onCreate first registers a back-stack listener.
 * It then reads a process id, rejection and completion flags and a UserProfile from the extras,
 * and maps the id to one of three step fragments. The flags and profile go to that fragment as
 * arguments, and it is committed at once. An unrecognized id closes the activity before anything
 * is shown, and a back press closes the whole activity rather than stepping back through
 * fragments.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.KycToolbarNavigationListener;
import app.model.UserProfile;
import app.receipt.KycFirstStepFragment;
import app.receipt.KycThirdStepFragment;
import app.receipt.KycSecondStepFragment;

import in.lorvitor.app.R;

public class KycNewActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public ContentLoadingProgressBar progressBar;

    public String tag = KycNewActivity.class.getSimpleName();

    /**
     * Process id from the extras; it stays 0 when absent, which matches no case in the switch and
     * so ends the activity.
     */
    public int isProcessId;
    public boolean isKycRejected = false;
    public boolean isCompletedOn = false;
    /**
     * Starts as an empty profile so the printing below has an object when the extras carry no
     * B2BUser entry; the parcel replaces it when present.
     */
    public UserProfile b2bUser=new UserProfile();

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the back stack, so the step fragment added in
        // onCreate is not removed first and one press leaves the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_new);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.pbProgress);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new KycToolbarNavigationListener(this));


        // Registered before the first transaction so that committing it fires this listener and
        // the bar shows the opening step's value right away: 30 for the first step, 55 for the
        // second, 80 for the third. Any other fragment leaves the bar unchanged.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

                Log.e("REGISTER", "onBackStackChanged: ");
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.container_body);

                if (fragment != null) {

                    if (fragment instanceof KycFirstStepFragment) {
                        progressBar.setProgress(30);
                    } else if (fragment instanceof KycSecondStepFragment) {
                        progressBar.setProgress(55);
                    } else if (fragment instanceof KycThirdStepFragment) {
                        progressBar.setProgress(80);
                    }

                }

            }
        });

        Fragment fragment = null;
        Bundle b = getIntent().getExtras();
        if (null != b) {
            if (b.containsKey("processId")) {
                isProcessId = b.getInt("processId");
            }
            if (b.containsKey("isKycRejected")) {
                isKycRejected = b.getBoolean("isKycRejected");
            }

            if (b.containsKey("isCompletedOn")) {
                isCompletedOn = b.getBoolean("isCompletedOn");
            }

            if (b.containsKey("B2BUser")) {
                b2bUser = (UserProfile) b.getParcelable("B2BUser");

            }

            System.out.println("isVideo_uploaded:"+b2bUser.toString());
            System.out.println("isVideo_uploaded:"+b2bUser.videoUploaded);
            System.out.println("isPersonal_details_Register:"+b2bUser.personalDetails);

            System.out.println("isVideo_uploaded:"+b2bUser.videoUploaded);
            System.out.println("isVideo_rejected:"+b2bUser.videoRejected);

            System.out.println("isPersonal_details:"+b2bUser.personalDetails);
            System.out.println("isKycRejected:"+isKycRejected);
            System.out.println("getNextProcessStepId:"+b2bUser.nextProcessStepId);
        }
        // Worked example: an id of 12 opens the first step, 4 the second, 7 the third, and 5
        // leaves fragment null.
        switch (isProcessId) {
            case 9:
            case 12: {
                fragment = new KycFirstStepFragment();
            }
            break;
            case 4: {
                fragment = new KycSecondStepFragment();
            }
            break;
            case 6:
            case 7: {
                fragment = new KycThirdStepFragment();
            }
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isKycRejected", isKycRejected);
        bundle.putBoolean("isCompletedOn", isCompletedOn);
        bundle.putParcelable("B2BUser", b2bUser);

        // Checked after the bundle is built; with no matching step the activity closes and returns
        // before any fragment transaction.
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(bundle);


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_body, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
        // Runs the commit now instead of waiting for the main loop, so the fragment and its
        // progress value are in place when onCreate returns.
        fm.executePendingTransactions();
    }
}
