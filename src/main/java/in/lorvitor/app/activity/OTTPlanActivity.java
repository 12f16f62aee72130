/*
 * Lists the OTT plans held in OttPlanCatalog for one operator, with the operator's name as the
 * title. A RecyclerView adapter draws the plans and reports selections to an OttPlanListener. The
 * toolbar and the cancel button each get their own cancel listener. The static loadPlans method
 * fetches the details of one plan by id: it shows a progress dialog, builds the request URL and
 * bearer header, and sends a request that completes in OttPlanRequestCallback. It dismisses the
 * dialog itself only when the network is down or an exception occurs.
 */
package in.lorvitor.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiHelpers;
import app.network.NetworkUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.OttPlanCancelListener;
import app.ui.listener.OttPlanCancelListener2;
import app.ui.listener.OttPlanListener;
import app.ui.listener.OttPlanRequestCallback;
import app.ui.adapter.OttPlanAdapter;
import app.ui.adapter.OttPlanCatalog;
import app.network.ApiClient;
import app.transaction.AppUtils;
import app.response.PrefsManager;
import app.config.ApiConfig;
import app.core.net.body.OperatorPlan;
import app.core.net.body.OttPlanDetail;
import app.model.OttPlanSelectionListener;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

 public class OTTPlanActivity extends AppCompatActivity {
 
     public static final String TAG = OTTPlanActivity.class.getSimpleName();
     public MaterialToolbar toolbar;
     public Context context;
     public TextInputEditText etMobileNo, etEmailId;
     public MaterialButton btCancel;
     public MaterialTextView tvTitle;
     public RecyclerView recyclerView;
     public OttPlanAdapter adapter;
     public LinearLayoutManager layoutManager;
     public ArrayList<OperatorPlan> plans = new ArrayList<>();
     public OttPlanSelectionListener planSelectionListener;
     /**
      * Holds fetched plan details; nothing in this file writes to it.
      */
     public ArrayList<OttPlanDetail> planDetails = new ArrayList<>();
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_ottplan);
         etMobileNo = findViewById(R.id.etOTTPlanMobileNo);
         etEmailId = findViewById(R.id.etOTTPlanEmailId);
         btCancel = findViewById(R.id.btOTTPlanCancel);
         tvTitle = findViewById(R.id.OTTPlanTitle);
         recyclerView = findViewById(R.id.rvOTTPlan);
         layoutManager = new LinearLayoutManager(context);
         toolbar = findViewById(R.id.toolbarOTTPlan);
         setSupportActionBar(toolbar);
         toolbar.setNavigationOnClickListener(new OttPlanCancelListener2(this));
         context = this;
 
         // Assigns the shared static catalog list itself, not a copy, so this screen and the
         // adapter see any change made to OttPlanCatalog.planList.
         plans = OttPlanCatalog.planList;
 
         Bundle bundle = getIntent().getExtras();
         if (bundle != null) {
             // The title stays the empty string held in operatorNameExtra unless the launching
             // intent carries an "OperatorName" extra.
             if (bundle.containsKey("OperatorName")) {
                 operatorNameExtra = bundle.getString("OperatorName");
             }
         }
         tvTitle.setText(operatorNameExtra);
         for (int i = 0; i < plans.size(); i++) {
             System.out.println("Plan: " + plans.get(i).planName);
         }
 
         btCancel.setOnClickListener(new OttPlanCancelListener(this));
 
         // The selection listener is created before the adapter because the adapter takes it in
         // its constructor.
         planSelectionListener = new OttPlanListener(this);
         recyclerView.setLayoutManager(layoutManager);
         adapter = new OttPlanAdapter(context, plans, planSelectionListener);
         recyclerView.setAdapter(adapter);
     }
 
     public String selectedPlanId = "";
 
     /**
      * A default name that nothing in this file changes or reads.
      */
     public String operatorName = "App";
     public String operatorNameExtra = "";
 
 
     /**
      * Takes the activity explicitly and fails fast with NullPointerException if it is null,
      * before any dialog is created.
      */
     public static void loadPlans(OTTPlanActivity activity, String planId) {
         Objects.requireNonNull(activity);
         ProgressDialog mProgressDialog = new ProgressDialog(activity.context, 0);
         // The dialog is shown before the network check, so each exit path below has to dismiss it
         // or hand it to the callback.
         UiHelpers.showProgressDialogWithResource(activity.context, R.string.Please_Wait___, mProgressDialog, false);
         try {
             PrefsManager prefsManager = new PrefsManager(activity.context);
             // The token comes from the static getUserToken and is sent as "Bearer <token>" in the
             // Authorization header.
             String token = PrefsManager.getUserToken();
             // The request body is an empty map.
             HashMap<String, String> body = new HashMap<>();
             HashMap<String, String> headers = new HashMap<>();
             headers.put("Authorization", "Bearer " + token);
 
             // The plan id is inserted between a fixed prefix and suffix: for planId "42" the URL
             // is OTT_PLAN_URL + "42" + OTT_PLAN_URL_SUFFIX.
             String mURL = ApiConfig.OTT_PLAN_URL + planId + ApiConfig.OTT_PLAN_URL_SUFFIX;
             Log.e(TAG, "mURL: " + mURL);
             if (NetworkUtils.isNetworkAvailable(activity.context)) {
                 // On this path the dialog is passed to OttPlanRequestCallback and this method
                 // does not dismiss it.
                 ApiClient.sendRequest(activity.context, mURL,
                         0, "", body, headers,
                         new OttPlanRequestCallback(activity, mProgressDialog));
             } else {
                 // Without a connection no request is sent; the dialog is closed and a status
                 // dialog explains the reason.
                 mProgressDialog.dismiss();
                 AppUtils.showStatusDialog(activity, activity.context.getResources().getString(R.string.no_internet),
                         activity.context.getResources().getString(R.string.Please_check_your_internet_settings),
                         0);
             }
         } catch (Exception e) {
             // Any exception raised while building or sending the request ends here: the dialog is
             // closed and a generic error message is shown.
             e.printStackTrace();
             mProgressDialog.dismiss();
             UiHelpers.showMessageAfter(activity.context, R.string.something_wrong, activity.context,
                     activity.context.getResources().getString(R.string.Error_Occurred), 0);
         }
     }
 }
