/*
 * Shows a close icon at the end of the host fragment's search field while text is being entered,
 * and removes it otherwise.
 */
package app.receipt;

import android.text.Editable;
import android.text.TextWatcher;

import live.mpay.R;

public class ClearIconWatcher implements TextWatcher {

    public final SearchFragment host;

    public ClearIconWatcher(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Decides from count, the number of characters just inserted, not from the field's total
        // length. Typing shows the icon, and a pure deletion removes it.
        if (count > 0) {
            host.searchField.setCompoundDrawablesWithIntrinsicBounds(null, null, SearchFragment.context.getResources().getDrawable(R.drawable.ic_close), null);
        } else if (count == 0) {
            host.searchField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
