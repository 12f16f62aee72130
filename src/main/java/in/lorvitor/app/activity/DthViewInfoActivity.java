/*
 * Shows a DTH subscriber's details, which it parses with Gson from the "response" JSON string
 * extra into a SubscriberResponse. When parsing returns an object, it reads the nested subscriber
 * record and fills in the customer name, the balance and the monthly recharge with a rupee prefix,
 * the next recharge date and the plan name. The cancel button closes the screen through the same
 * listener as the toolbar's navigation icon.
 */
package in.lorvitor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import app.ui.listener.DthViewCloseListener;
import app.ui.listener.DthViewCloseListener;
import app.network.response.SubscriberResponse;
import app.ui.UiHelpers;

import in.lorvitor.app.R;

public class DthViewInfoActivity extends AppCompatActivity 
{
    public TextView customerName, balance, monthlyRecharge, nextRechargeDate, placeName;
    public MaterialToolbar toolbar;
    public Intent intent;
    public String response;
    public SubscriberResponse info;
    public SubscriberResponse.SubscriberData.SubscriberInfo.SubscriberRecord details;
    public Gson gson = new Gson();
    public Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_view_info);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new DthViewCloseListener(this));

        intent = getIntent();
        response = intent.getStringExtra("response");
        // Gson returns null for a null input string, in which case no views are bound and no
        // cancel listener is set.
        info = gson.fromJson(response, SubscriberResponse.class);

        if (info != null) 
		{
            details = info.responseData.subscriberData.record;

            customerName = findViewById(R.id.customerName_dth);
            balance = findViewById(R.id.balance_dth);
            monthlyRecharge = findViewById(R.id.monthly_recharge_dth);
            nextRechargeDate = findViewById(R.id.nextRechargeDate_dth);
            placeName = findViewById(R.id.place_name_dth);
            cancelButton = findViewById(R.id.btnDthCancel);

            // When the record is null the text fields stay as they are, but the cancel button is
            // still wired below.
            if (details != null)
            {
                customerName.setText(details.customerName);

                // The balance is appended as a double and the monthly recharge as an int, both
                // after a rupee sign and a space.
                UiHelpers.setTextAppendDouble(UiHelpers.newBuilderWith("\u20b9 "),
					details.balance,
					balance);

                UiHelpers.setTextAppendInt(UiHelpers.newBuilderWith("\u20b9 "),
					details.monthlyRecharge,
					monthlyRecharge);

                UiHelpers.setTextAppend(UiHelpers.newBuilderWith(""),
					details.nextRechargeDate,
					nextRechargeDate);

                // The place_name_dth view shows the record's plan name.
                placeName.setText(details.planName);
            }
            cancelButton.setOnClickListener(new DthViewCloseListener(this));
        }
    }
}
