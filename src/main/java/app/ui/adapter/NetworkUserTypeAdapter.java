/*
 * Lists users of a network, one row each, with their contact and account details plus WhatsApp and
 * call buttons. onCreateViewHolder inflates the row layout through UiHelpers into a
 * NetworkUserTypeViewHolder, which caches eight text views and two button frames. onBindViewHolder
 * fills those text views from the NetworkUserItem at the position. It also attaches click
 * listeners that receive this adapter and that position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import live.mpay.R;
import app.ui.UiHelpers;
import app.model.NetworkUserItem;

public class NetworkUserTypeAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so the caller's changes show only after the adapter is notified.
     */
    public ArrayList<NetworkUserItem> networkUserTypeDataArrayList;
    public Context context;

    public NetworkUserTypeAdapter(Context context, ArrayList<NetworkUserItem> networkUserTypeDataArrayList) {
        this.networkUserTypeDataArrayList = networkUserTypeDataArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return networkUserTypeDataArrayList.size();
    }


    /**
     * The RecyclerView lint suppression permits passing the position parameter to the click
     * listeners, which therefore hold the position as it was at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NetworkUserTypeViewHolder mHolder = (NetworkUserTypeViewHolder) holder;
        // Values are set as given, with no check for empty or literal "null" strings as in
        // ComplaintAdapter and ReminderAdapter. A "null" string shows as the word null.
        mHolder.tvNetworkUserTypeDataAdapterName.setText(networkUserTypeDataArrayList.get(position).name);
        mHolder.tvNetworkUserTypeDataAdapterMobileNumber.setText(networkUserTypeDataArrayList.get(position).mobileNumber);
        mHolder.tvNetworkUserTypeDataAdapterBusinessName.setText(networkUserTypeDataArrayList.get(position).businessName);
        mHolder.tvNetworkUserTypeDataAdapterRegistrationDate.setText(networkUserTypeDataArrayList.get(position).registrationDate);
        mHolder.tvNetworkUserTypeDataAdapterEmailId.setText(networkUserTypeDataArrayList.get(position).emailId);
        mHolder.tvNetworkUserTypeDataAdapterCompCode.setText(networkUserTypeDataArrayList.get(position).compCode);
        mHolder.tvNetworkUserTypeDataAdapterStatus.setText(networkUserTypeDataArrayList.get(position).status);
        mHolder.tvNetworkUserTypeDataAdapterUserType.setText(networkUserTypeDataArrayList.get(position).userType);

        // New listener objects replace those from any earlier bind of this recycled row, so each
        // tap uses the position from the latest bind.
        mHolder.flWhatsApp.setOnClickListener(new WhatsAppClickListener(this, position));

        mHolder.flCall.setOnClickListener(new CallClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = UiHelpers.inflateView(parent, R.layout.network_user_type_data_recycler_adapter_layout, parent, false);

        return new NetworkUserTypeViewHolder(view);
    }

    /**
     * Caches the row's views once per inflation. Taps on the two frames are handled by the
     * listeners set in onBindViewHolder.
     */
    public class NetworkUserTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MaterialTextView tvNetworkUserTypeDataAdapterName, tvNetworkUserTypeDataAdapterMobileNumber, tvNetworkUserTypeDataAdapterBusinessName, tvNetworkUserTypeDataAdapterRegistrationDate,
                tvNetworkUserTypeDataAdapterEmailId, tvNetworkUserTypeDataAdapterCompCode, tvNetworkUserTypeDataAdapterStatus, tvNetworkUserTypeDataAdapterUserType;
        public FrameLayout flWhatsApp, flCall;

        public NetworkUserTypeViewHolder(View itemView) {
            super(itemView);
            tvNetworkUserTypeDataAdapterName = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterName);
            tvNetworkUserTypeDataAdapterMobileNumber = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterMobileNumber);
            tvNetworkUserTypeDataAdapterBusinessName = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterBusinessName);
            tvNetworkUserTypeDataAdapterRegistrationDate = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterRegistrationDate);
            tvNetworkUserTypeDataAdapterEmailId = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterEmailId);
            tvNetworkUserTypeDataAdapterCompCode = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterCompCode);
            tvNetworkUserTypeDataAdapterStatus = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterStatus);
            tvNetworkUserTypeDataAdapterUserType = itemView.findViewById(R.id.tvNetworkUserTypeDataAdapterUserType);

            flWhatsApp = itemView.findViewById(R.id.flWhatsApp);
            flCall = itemView.findViewById(R.id.flCall);


        }

        @Override
        public void onClick(View v) {

        }
    }

}
