/*
 * Wraps a click listener so that one click runs it and further clicks are ignored for delayMillis
 * (5000 ms). After that, a runnable posted on the clicked view allows clicks again.
 */
package app.transaction;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public class DebouncedClickListener implements View.OnClickListener {
    public Long delayMillis = 5000L;
    public View.OnClickListener listener;
    public AtomicBoolean clickAllowed = new AtomicBoolean(true);

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        // getAndSet lets exactly one click through until the reset runs.
        if (clickAllowed.getAndSet(false)) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickAllowed.set(true);
                }
            }, delayMillis);
            listener.onClick(v);
        }
    }
}
