/*
 * Search-form watcher that acts on every text change. Once both fields hold non-blank text, it
 * hides the result and empty layouts, shows a shimmering loading layout and runs the fragment's
 * search with its stored query; otherwise it shows a fill-all-fields toast.
 */
package app.receipt;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.ui.UiHelpers;
import live.mpay.R;

public class FieldsTextWatcher implements TextWatcher {
    public final SearchFormFragment fragment;

    public FieldsTextWatcher(SearchFormFragment searchFormFragment) {
        this.fragment = searchFormFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!UiHelpers.isTrimmedTextEmpty(this.fragment.firstField) && !UiHelpers.isTrimmedTextEmpty(this.fragment.secondField)) {
            this.fragment.resultLayout.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.GONE);
            this.fragment.loadingLayout.setVisibility(View.VISIBLE);
            this.fragment.loadingLayout.startShimmer();
            this.fragment.search(this.fragment.query);
            return;
        }
        SearchFormFragment searchFormFragment = this.fragment;
        // Fires on each change while either field is blank, so the toast can repeat with every
        // keystroke.
        UiHelpers.showToastFromResourceContext(searchFormFragment.context, (int) R.string.Fill_all_fields, searchFormFragment.context, (int) Toast.LENGTH_SHORT);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
