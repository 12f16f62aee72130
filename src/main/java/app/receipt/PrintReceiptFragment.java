package app.receipt;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lorvitor.app.R;
import in.lorvitor.app.ui.PinView;

/**
 * PIN entry page: a rejected PIN turns the PIN boxes red for a moment, then LineColorRunnable
 * puts them back to white.
 */
public class PrintReceiptFragment extends ListenerFragment {

    /** The views of this page. */
    public static class Binding {
        public PinView pinView;
    }

    public final Binding binding = new Binding();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_entry, container, false);
        binding.pinView = view.findViewById(R.id.pvPinEntry);
        return view;
    }

    /** Marks the typed PIN as wrong: red boxes, cleared text, white again after a second. */
    public void showPinError() {
        binding.pinView.setLineColor(Color.RED);
        binding.pinView.setText("");
        new Handler(Looper.getMainLooper()).postDelayed(new LineColorRunnable(this), 1000);
    }
}
