/*
 * Shows a fixed series of fifteen slides in a pager and asks the user to tick a terms checkbox
 * before accepting. onCreate reads the intent extras and hands the user data to PrefsManager. It
 * then builds the slide list and adapter and labels the checkbox with the stored user's full name.
 * Navigation is split across separate listener classes that each receive this activity: next and
 * previous arrows, a page change listener, the accept button and the toolbar back icon. The
 * activity is also the adapter's callback listener.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.SlideAdapter;

import app.ui.listener.AcceptButtonClickListener;
import app.ui.listener.SavingAccountSliderBackClickListener;
import app.ui.listener.SavingSliderNextListener;
import app.ui.listener.SavingSliderPrevListener;
import app.ui.listener.SlidePageChangeListener;

import app.db.LocalStore;

import app.response.PrefsManager;

import app.base.core.model.SlideItem;
import app.model.UserProfile;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * Activity class that displays the informative slides for a saving account
 */
public class SavingAccountSliderActivity extends AppCompatActivity implements SlideAdapter.SlideAdapterListener{

    // App bar
    public MaterialToolbar toolbar;

    // Slide view pager
    public ViewPager viewPager;

    // Arrows to navigate next and previous slide
    public AppCompatImageView leftArrow, rightArrow;

    // Accept checkbox
    public AppCompatCheckBox checkBox;

    /**
     * Both stay as empty strings when the matching extra is absent.
     */
    public String token = "", encryptedCredential = "";
    /**
     * Filled once in onCreate in display order; the adapter is given this same list.
     */
    public ArrayList<SlideItem> slides = new ArrayList<>();

    // User data passed in the intent
    public String userData;

    // Slide adapter
    public SlideAdapter adapter;

    // Accept button
    public MaterialButton acceptButton;

    public RelativeLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_account_slider);

        // Each extra is read only when its key is present. A missing UserData leaves userData
        // null, and that null is still passed to setUserData below.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if(extras.containsKey("UserData"))
                userData = extras.getString("UserData");

            if(extras.containsKey("Token"))
                token = extras.getString("Token");

            if(extras.containsKey("x-data-enc-cred"))
                encryptedCredential = extras.getString("x-data-enc-cred");
        }

        // A PrefsManager is constructed before its static setter is called; the instance itself is
        // not kept.
        new PrefsManager(this);
        System.out.println("userData:" + userData);
        PrefsManager.setUserData(userData);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SavingAccountSliderBackClickListener(this));

        viewPager = findViewById(R.id.viewpagerSavingAccountSlider);

        leftArrow = findViewById(R.id.ivSavingAccountLeftArrowSlider);
        rightArrow = findViewById(R.id.ivSavingAccountRightArrowSlider);

        checkBox = findViewById(R.id.cbSavingAccountSlider);

        layout = findViewById(R.id.rlSavingAccountSlider);

        acceptButton = findViewById(R.id.btSaveAccountAccept);

        // List order is page order, so index 0 is the first page shown. Slides 9 to 14 are given
        // an empty audio address, while the rest pair each image with an audio file of the same
        // number.
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/1_slide.PNG","https://app.example/" + "assets/nsdl/audio/1_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/2_slide.PNG","https://app.example/" + "assets/nsdl/audio/2_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/3_slide.PNG","https://app.example/" + "assets/nsdl/audio/3_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/4_slide.PNG","https://app.example/" + "assets/nsdl/audio/4_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/5_slide.PNG","https://app.example/" + "assets/nsdl/audio/5_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/6_slide.PNG","https://app.example/" + "assets/nsdl/audio/6_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/7_slide.PNG","https://app.example/" + "assets/nsdl/audio/7_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/8_slide.PNG","https://app.example/" + "assets/nsdl/audio/8_slide.m4a"));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/9_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/10_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/11_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/12_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/13_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/14_slide.PNG",""));
        slides.add(new SlideItem("https://app.example/" + "assets/nsdl/images/15_slide.PNG","https://app.example/" + "assets/nsdl/audio/15_slide.m4a"));

        // The activity is passed twice: once as the context and once as the SlideAdapterListener
        // this class implements.
        adapter = new SlideAdapter(slides,SavingAccountSliderActivity.this,SavingAccountSliderActivity.this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        LocalStore localStore = (new LocalStore(this));
        // A stored user is required here, because its first and last name are read without a null
        // check.
        UserProfile userProfile = localStore.getUser();

        String name = userProfile.firstName + " " + userProfile.lastName;
        // The label is the I_space string, then the full name, then the terms string; for first
        // name A and last name B the middle part is "A B".
        String msg = getResources().getString(R.string.I_space) + name + getResources().getString(R.string.Terms_and_Conditions_msg);

        checkBox.setText(msg);

        // The pager starts on page 0, so the previous arrow is hidden at first.
        leftArrow.setVisibility(View.INVISIBLE);

        // Each listener gets this activity instance rather than individual views.
        rightArrow.setOnClickListener(new SavingSliderNextListener(SavingAccountSliderActivity.this));
        leftArrow.setOnClickListener(new SavingSliderPrevListener(SavingAccountSliderActivity.this));
        viewPager.addOnPageChangeListener(new SlidePageChangeListener(SavingAccountSliderActivity.this));

        acceptButton.setOnClickListener(new AcceptButtonClickListener(SavingAccountSliderActivity.this));

        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 0) {
                    return false;
                }
                return false;
            }
        };
        new Handler(callback);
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Does not call super, so pressing the system back button has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
