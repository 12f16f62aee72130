/*
 * Stores the chosen channel item on the AddBeneficiaryFragment and shows or hides its channel
 * layout according to the item's mode.
 */
package app.dmt.transfer.ui;

import android.view.View;

import app.ui.callback.BaseCallback;
import app.feature.payment.aeps.model.ChannelItem;

public class ViewStatusCallback implements BaseCallback {

    public final AddBeneficiaryFragment fragment;
    public ViewStatusCallback(AddBeneficiaryFragment fragment) {
        this.fragment = fragment;
    }
    public void onStatusUpdated(ChannelItem mChannelItem) {
        this.fragment.channelItem = mChannelItem;
        // Mode 1 shows the layout and mode 2 hides it. Any other mode keeps the current
        // visibility.
        if (mChannelItem.mode == 1)
            this.fragment.channelLayout.setVisibility(View.VISIBLE);
        else if (mChannelItem.mode == 2)
            this.fragment.channelLayout.setVisibility(View.GONE);
    }
}
