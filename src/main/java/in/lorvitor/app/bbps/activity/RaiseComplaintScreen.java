package in.lorvitor.app.bbps.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bbps.bill.DistributorPickerDialog;
import app.bbps.bill.DistrictPickerDialog;
import app.bbps.model.ComplaintCategory;
import app.complaint.ComplaintResponseCallback;
import app.network.ApiClient;
import app.network.AuthTokenManager;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Raises a BBPS complaint: the complaint category and the district are picked from lists. */
public class RaiseComplaintScreen extends AppCompatActivity {
    public static final String TAG = RaiseComplaintScreen.class.getSimpleName();
    public static String complaintCode;
    public static TextView complaintCategoryText;
    public static String districtCode;
    public static TextView districtNameText;
    public static boolean districtSelected;
    public Context context;
    public ArrayList<ComplaintCategory> complaintList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbps_raise_complaint);
        context = this;
        complaintCategoryText = findViewById(R.id.tvComplaintCategory);
        districtNameText = findViewById(R.id.tvComplaintDistrict);
        complaintCategoryText.setOnClickListener(v -> {
            DistributorPickerDialog dialog = new DistributorPickerDialog();
            dialog.complaintCategories = complaintList;
            dialog.show(getSupportFragmentManager(), TAG);
        });
        districtNameText.setOnClickListener(v -> new DistrictPickerDialog().show(getSupportFragmentManager(), TAG));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + new AuthTokenManager(this).getToken());
        ApiClient.sendRequest(this, "https://payments.example/api/bbps/complaint-categories", 0, null, new HashMap<String, String>(), headers, new ComplaintResponseCallback(this));
    }
}
