package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.R;

/**
 * Pincode step of completing the profile (RegisterScreen, progress 55 %): a 6-digit pincode,
 * checked when the field loses focus (PincodeFocusListener).
 */
public class PincodeScreen extends Fragment {
    public Context context;
    public TextInputLayout pincodeLayout;
    public TextInputEditText pincodeField;
    public boolean isPincodeValid = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pincode_screen, container, false);
        pincodeLayout = view.findViewById(R.id.tilPincode);
        pincodeField = view.findViewById(R.id.etPincode);
        pincodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPincodeValid = s.toString().trim().matches("[1-9][0-9]{5}");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pincodeField.setOnFocusChangeListener(new PincodeFocusListener(this));
        return view;
    }
}
