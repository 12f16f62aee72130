package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a WhatsApp chat with the network user of the row. */
public class WhatsAppClickListener implements View.OnClickListener {
    public final NetworkUserTypeAdapter adapter;
    public final int position;

    public WhatsAppClickListener(NetworkUserTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String mobile = adapter.networkUserTypeDataArrayList.get(position).mobileNumber;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91" + mobile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
