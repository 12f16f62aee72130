/*
 * Watches the Aadhaar field of ChannelEkycActivity. Every edit clears the field's error. After the
 * edit, if AlertUtils's grouped-format check fails, the whole text is replaced with a regrouped
 * form that AlertUtils builds from the input's digits.
 */
package app.aeps.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.aeps.util.AlertUtils;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

public class EkycInputWatcher implements TextWatcher {
    public final ChannelEkycActivity activity;
    public EkycInputWatcher(ChannelEkycActivity activity) {
        this.activity=activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Check if input is formatted correctly
        if (!AlertUtils.isGroupedFormat(s,15,5,'-')) {
            // Replacing the Editable runs this watcher again, so edits settle only once the
            // rewritten text passes the format check.
            s.replace(0, s.length(),AlertUtils.insertDashes(AlertUtils.takeDigits(s,12),4,'-'));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s,int start,int count,int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,int start,int before,int count) {
        // Runs on every change, so an error shown on the layout goes away as soon as the field is
        // edited.
        activity.aadhaarLayout.setError(null);
    }
}
