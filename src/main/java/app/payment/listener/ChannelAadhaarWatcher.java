package app.payment.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;

/** Typing clears the Aadhaar error. */
public class ChannelAadhaarWatcher implements TextWatcher {
    public final ChannelEkycActivity activity;

    public ChannelAadhaarWatcher(ChannelEkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.aadhaarLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
