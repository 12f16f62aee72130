/*
 * Wraps a click listener so that once a click passes through, further clicks are ignored for
 * delayMillis, 5000 ms. The ready flag is cleared atomically on the accepted click and set again
 * by a runnable posted on the clicked view.
 */
package app.response;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThrottledClickListener implements View.OnClickListener {
    public View.OnClickListener delegate;
    public Long delayMillis = 5000L;
    public AtomicBoolean ready = new AtomicBoolean(true);

    public ThrottledClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
        this.delayMillis = this.delayMillis;
    }

    @Override
    public void onClick(final View v) {
        // getAndSet lets only the first click of a burst through; the reset is posted before the
        // delegate runs, so a delegate that throws still re-enables clicks after the delay.
        if (ready.getAndSet(false)) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ready.set(true);
                }
            }, delayMillis);
            delegate.onClick(v);
        }
    }
}
