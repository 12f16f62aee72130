package in.lorvitor.app.bbps.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bbps.bill.DistributorPickerDialog;
import app.bbps.bill.DistrictPickerDialog;
import app.bbps.model.ComplaintCategory;
import app.bbps.model.District;
import app.complaint.ComplaintResponseCallback;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.bbps.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Raises a BBPS complaint on one of the agent's bill payments: the complaint category and the
 * district are picked from lists, the transaction id and comments typed.
 */
public class RaiseComplaintScreen extends AppCompatActivity {
    public static final String TAG = RaiseComplaintScreen.class.getSimpleName();
    public static String complaintCode;
    public static TextView complaintCategoryText;
    public static String districtCode;
    public static TextView districtNameText;
    public static boolean districtSelected;
    public Context context;
    public ArrayList<ComplaintCategory> complaintList = new ArrayList<>();
    public ArrayList<District> districts = new ArrayList<>();
    public EditText transactionIdInput, commentsInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_raise_complaint);
        context = this;
        // A new screen starts with nothing picked.
        complaintCode = null;
        districtCode = null;
        districtSelected = false;
        complaintCategoryText = findViewById(R.id.tvComplaintCategory);
        districtNameText = findViewById(R.id.tvComplaintDistrict);
        transactionIdInput = findViewById(R.id.edtComplaintTransactionId);
        commentsInput = findViewById(R.id.edtComplaintComments);
        complaintCategoryText.setOnClickListener(v -> {
            DistributorPickerDialog dialog = new DistributorPickerDialog();
            dialog.complaintCategories = complaintList;
            dialog.show(getSupportFragmentManager(), TAG);
        });
        districtNameText.setOnClickListener(v -> {
            DistrictPickerDialog dialog = new DistrictPickerDialog();
            dialog.districts = districts;
            dialog.show(getSupportFragmentManager(), TAG);
        });
        findViewById(R.id.btnSubmitComplaint).setOnClickListener(v -> submit());
        ApiClient.sendRequest(this, "https://payments.example/api/bbps/complaint-categories", 0, null, new HashMap<String, String>(),
                AuthTokenManager.authHeaders(this), new ComplaintResponseCallback(this));
        ApiClient.sendRequest(this, "https://payments.example/api/bbps/districts", 0, null, new HashMap<String, String>(),
                AuthTokenManager.authHeaders(this), new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        districts.addAll(ErrorMessageParser.parseDistricts(response, new ArrayList<District>()));
                    }

                    @Override
                    public void onError(String error) {
                        showMessage(error);
                    }
                });
    }

    /** Checks the picks and fields in order, then raises the complaint; the screen closes once it is registered. */
    public void submit() {
        String transactionId = transactionIdInput.getText().toString().trim();
        String comments = commentsInput.getText().toString().trim();
        if (complaintCode == null) {
            showMessage(getString(R.string.Select_valid_Complaint_type));
        } else if (!districtSelected) {
            showMessage(getString(R.string.Please_select_district));
        } else if (transactionId.isEmpty()) {
            showMessage(getString(R.string.Enter_valid_Transaction_Id));
        } else if (comments.isEmpty()) {
            showMessage(getString(R.string.Please_enter_comment));
        } else {
            String body;
            try {
                body = new JSONObject().put("complaint_category", complaintCode).put("district_code", districtCode)
                        .put("transaction_id", transactionId).put("comments", comments).toString();
            } catch (Exception e) {
                body = "{}";
            }
            ApiClient.sendRequest(this, "https://payments.example/api/bbps/complaint-raise", 1, body, new HashMap<String, String>(),
                    AuthTokenManager.authHeaders(this), new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (!ErrorMessageParser.isValidResponse(response)) {
                                onError(ErrorMessageParser.parse(response));
                                return;
                            }
                            Toast.makeText(context, getString(R.string.Complaint_Raised_Successfully), Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            showMessage(error);
                        }
                    });
        }
    }

    public void showMessage(String message) {
        AppUtils.showStatusDialog(context, getString(R.string.Error), message, 0);
    }
}
