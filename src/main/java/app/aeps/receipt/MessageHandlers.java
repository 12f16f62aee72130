package app.aeps.receipt;

import android.os.Handler;
import android.os.Looper;

/**
 * The AEPS support screen's main-thread handler; message 0 is sent after a complaint status was
 * fetched.
 */
public class MessageHandlers {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
