package app.ui.listener;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationSettingsListener implements c.h.a.c.o.f_2<c.h.a.c.i.e_2> {
        public final ChooseLocationScreen screen;
        public ChooseLocationSettingsListener(ChooseLocationScreen screen) { this.screen = screen; }
        @Override
        public void onComplete(c.h.a.c.o.l_2<c.h.a.c.i.e_2> task) {
            try {
                Log.e(screen.tag, "onComplete: Success");
                c.h.a.c.i.e_2 response = task.n(c.h.a.c.d.m.b_2.class);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screen.requestDeviceLocation(screen);
                    }
                }, 800);
            } catch (c.h.a.c.d.m.b_2 exception) {
                switch (exception.b.i) {
                    case 6:
                        // Location settings are not satisfied, but can be fixed by showing the
                        // user a dialog.
                        Log.e(screen.tag, "onComplete: RESOLUTION_REQUIRED");
                        try {
                            // Cast to a resolvable exception.
                            c.h.a.c.d.m.b_2 resolvable = (c.h.a.c.d.m.h_2) exception;
                            resolvable.b.j0(screen, screen.checkSettingsRequestCode);
                        } catch (IntentSender.SendIntentException | ClassCastException e) {
                            // Ignore the error.
                        }
                        break;
                    case 8502:
                        // Location settings are not satisfied and cannot be fixed from a dialog,
                        // so open the location settings screen instead.
                        Log.e(screen.tag, "onComplete: SETTINGS_CHANGE_UNAVAILABLE");
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        screen.startActivity(intent);
                        break;
                }
            }
        }
    }
