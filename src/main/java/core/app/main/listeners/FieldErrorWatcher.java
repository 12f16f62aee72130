package core.app.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Typing into a field of a raise-complaint screen clears that field's error: as soon as the text
 * changes ({@code whileTyping}, the DMT screen) or once the text is not blank (the other screens).
 * The screens' per-field watchers extend this and name the field.
 */
public abstract class FieldErrorWatcher implements TextWatcher {
    private final boolean whileTyping;

    protected FieldErrorWatcher(boolean whileTyping) {
        this.whileTyping = whileTyping;
    }

    /** The layout whose error the typing clears. */
    protected abstract TextInputLayout field();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (whileTyping) {
            field().setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!whileTyping && s.toString().trim().length() > 0) {
            field().setError(null);
        }
    }
}
