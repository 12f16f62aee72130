package app.ui.listener;

import in.lorvitor.app.activity.LedgerReportScreen;

/** A new to-date reloads the ledger for the range now in the two fields, as a new from-date does. */
public class ToDateTextWatcher extends FromDateTextWatcher {

    public ToDateTextWatcher(LedgerReportScreen activity) {
        super(activity);
    }
}
