/*
 * Filters a SelectionDialog's list as the user types. Each text change builds a StateFilter over
 * the dialog's current adapter and runs it with the whole current text; the before and after hooks
 * do nothing.
 */
package app.bbps.bill;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter2.StateFilter;

public class SearchTextWatcher implements TextWatcher {

    public final SelectionDialog dialog;

    public SearchTextWatcher(SelectionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable){

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after){

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count){
        try {

            // The adapter is read on each change, so typing filters whichever adapter
            // DialogSetupRunnable last attached. Any failure is only printed.
            StateFilter filter = new StateFilter(dialog.adapter);
            filter.filter(text.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
