package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import live.mpay.R;

/**
 * A plain screen that shows one message text.
 */
public class ReceiptMessageFragment extends Fragment {

    public String message;
    public TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_text, container, false);
        messageView = view.findViewById(R.id.tvReceiptText);
        if (message != null) {
            messageView.setText(message);
        }
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
