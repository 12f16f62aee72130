package app.receipt;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.lorvitor.app.R;

/**
 * A waiting dialog with a countdown; Cancel (CancelDialogClickListener) closes it and stops the
 * countdown, and it closes by itself when the countdown ends.
 */
public class CancelDialogScreen extends Dialog {

    public CountDownTimer timer;
    public TextView countdownText;

    public CancelDialogScreen(Context context, String message, long millis) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_cancel, null);
        setContentView(view);
        setCancelable(false);
        ((TextView) view.findViewById(R.id.tvCountdownMessage)).setText(message);
        countdownText = view.findViewById(R.id.tvCountdownSeconds);
        ((Button) view.findViewById(R.id.btnCountdownCancel)).setOnClickListener(new CancelDialogClickListener(this));
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                countdownText.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }
}
