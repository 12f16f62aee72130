package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

/**
 * A PIN entry page; the keyboard's action key submits it (EditorDoneListener → EditorActionRunnable).
 */
public class ResetPinScreen extends Fragment {
    public static Context context;
    public EditText pinField;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ResetPinScreen.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pin_screen, container, false);
        pinField = view.findViewById(R.id.etResetPinScreenPin);
        pinField.setOnEditorActionListener(new EditorDoneListener(this, pinField));
        return view;
    }
}
