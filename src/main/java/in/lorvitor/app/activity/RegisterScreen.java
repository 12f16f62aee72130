/*
 * Hosts the registration steps in container_body. The processId extra chooses the first fragment,
 * which gets the KYC flags and the UserProfile as arguments. A back-stack listener moves a
 * progress bar to match whichever step fragment is showing. Back must be pressed twice to leave.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;

import core.app.main.listeners.RegisterNavigationListener;
import app.model.UserProfile;
import core.app.main.fragments.RegisterReviewFragment;
import core.app.main.fragments.RegisterStartFragment;
import core.app.main.fragments.RegisterDetailsFragment;
import core.app.main.fragments.RegisterDocumentsFragment;
import app.receipt.PincodeScreen;

import in.lorvitor.app.R;

public class RegisterScreen extends AppCompatActivity {
    public MaterialToolbar toolbar;
    public ContentLoadingProgressBar progressBar;

    /**
     * Used both as the fragment tag and as the back-stack entry name.
     */
    public String fragmentTag = "REGISTRATION";
    /**
     * Stays 0 when the extra is absent, which falls to the default branch and starts at
     * RegisterStartFragment.
     */
    public int processId;
    public boolean isKycRejected = false;
    public boolean isCompletedOn = false;
    /**
     * Replaced by the parcel when "B2BUser" is present; otherwise an empty profile is passed on.
     */
    public UserProfile b2bUser = new UserProfile();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_screen);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.pbProgress);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RegisterNavigationListener(this));

        // Registered before the first commit, so it also fires for the initial fragment. Start
        // maps to 5, Details to 30, Pincode to 55 and Documents to 80; RegisterReviewFragment and
        // any other fragment leave the bar where it was.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Log.e("REGISTER", "onBackStackChanged: ");
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_body);
            if (currentFragment != null) {
                if (currentFragment instanceof RegisterStartFragment) {
                    progressBar.setProgress(5);
                } else if (currentFragment instanceof RegisterDetailsFragment) {
                    progressBar.setProgress(30);
                } else if (currentFragment instanceof PincodeScreen) {
                    progressBar.setProgress(55);
                } else if (currentFragment instanceof RegisterDocumentsFragment) {
                    progressBar.setProgress(80);
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("processId")) {
                processId = bundle.getInt("processId");
            }
            if (bundle.containsKey("isKycRejected")) {
                isKycRejected = bundle.getBoolean("isKycRejected");
            }
            if (bundle.containsKey("isCompletedOn")) {
                isCompletedOn = bundle.getBoolean("isCompletedOn");
            }
            if (bundle.containsKey("B2BUser")) {
                b2bUser = bundle.getParcelable("B2BUser");
            }
        }

        Fragment fragment;

        // 4 gives PincodeScreen, 5 the review step, 6 and 7 documents, 9 and 12 details, and
        // anything else the start step; e.g. processId 7 opens RegisterDocumentsFragment and the
        // listener sets progress to 80.
        switch (processId) {
            case 4:
                fragment = new PincodeScreen();
                break;
            case 5:
                fragment = new RegisterReviewFragment();
                break;
            case 6:
            case 7:
                fragment =  new RegisterDocumentsFragment();
                break;
            case 9:
            case 12:
                fragment = new RegisterDetailsFragment();
                break;
            default:
                fragment = new RegisterStartFragment();
        }

        // The same three arguments go to whichever fragment was chosen.
        Bundle bu = new Bundle();
        bu.putBoolean("isKycRejected", isKycRejected);
        bu.putBoolean("isCompletedOn", isCompletedOn);
        bu.putParcelable("B2BUser", b2bUser);
        fragment.setArguments(bu);

        System.out.println(UiHelpers.newBuilderWith("isPersonal_details_Register:").append(b2bUser.isPersonalDetails).toString());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
        // Runs the commit at once, so the fragment is in place and the progress listener has fired
        // before onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Nothing in this class resets it, so after the first press every later press finishes the
     * activity.
     */
    public boolean backPressed=false;
    @Override
    public void onBackPressed() {
        if (!backPressed) {
            backPressed = true;
            // The first press only sets the flag; the second one closes the screen.
            return;
        }
        finish();
    }
}
