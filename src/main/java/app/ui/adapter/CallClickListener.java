package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the mobile number of the row's network user. */
public class CallClickListener implements View.OnClickListener {
    public final NetworkUserTypeAdapter adapter;
    public final int position;

    public CallClickListener(NetworkUserTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String mobile = adapter.networkUserTypeDataArrayList.get(position).mobileNumber;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
