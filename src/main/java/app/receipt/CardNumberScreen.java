package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.lorvitor.app.R;

/**
 * First page of the online-seller dashboard: as soon as three characters of a card number are
 * typed, InputLengthWatcher looks them up and CardNumberResponseHandler shows what the server
 * knows about that card range.
 */
public class CardNumberScreen extends ListenerFragment {

    public static final String TAG = CardNumberScreen.class.getSimpleName();
    public final String tag = TAG;
    public Context context;
    public EditText inputField;
    public TextView resultText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_number_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputField = view.findViewById(R.id.etCardNumberScreen);
        resultText = view.findViewById(R.id.tvCardNumberScreenResult);
        inputField.addTextChangedListener(new InputLengthWatcher(this));
    }
}
