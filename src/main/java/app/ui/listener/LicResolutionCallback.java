package app.ui.listener;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

public class LicResolutionCallback implements c.h.a.c.d.m.j_2 {

    public final LicPolicyDetailsActivity activity;

    public LicResolutionCallback(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.h.a.c.d.m.i_2 locationSettingsResult) {
        Status status = ((c.h.a.c.i.f_2) locationSettingsResult).b_4;
        // Only status code 6 is acted on; every other result is ignored.
        if (status.i == 6) {
            try {
                // Request code 1000 goes with the activity; a SendIntentException is swallowed
                // with no feedback.
                status.j0(activity, 1000);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
