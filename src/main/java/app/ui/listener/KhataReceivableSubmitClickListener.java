/*
 * Validates and posts a new receivable entry for KhataReceivableNewEntryActivity, taking one of
 * two paths according to transactionType, compared without regard to case: Sale or Receipt. Each
 * path checks the amount, then a text field, then the remark, stopping at the first failure,
 * showing its error and moving focus there. When all checks pass, it copies field text into the
 * activity's shared fields, formats the dates and calls the static postTransaction with those
 * fields. Any other transactionType makes the click do nothing.
 */
package app.ui.listener;

import android.view.View;

import app.transaction.AppUtils;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

import live.mpay.R;

public class KhataReceivableSubmitClickListener implements View.OnClickListener {

    private final KhataReceivableNewEntryActivity activity;

    public KhataReceivableSubmitClickListener(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                // transactionType must be non-null here, because equalsIgnoreCase is called on it.
                if (activity.transactionType.equalsIgnoreCase("Sale")) {

                    boolean cancel = false;
                    // Every failing branch sets focusView, so it is non-null whenever cancel is
                    // true.
                    View focusView = null;

                    if (UiHelpers.isEmptyText(activity.amountInput)) {
                        UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_amount, activity.amountInput);
                        focusView = activity.amountInput;
                        cancel = true;

                    } else if (UiHelpers.parseDoubleText(activity.amountInput) == 0 || UiHelpers.parseDoubleText(activity.amountInput) == 0) {
                        UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_valid_amount, activity.amountInput);
                        focusView = activity.amountInput;
                        cancel = true;
                    } else {

                        activity.amountInput.setError(null);

                        // The Sale path checks serviceInput for emptiness, then for a length under
                        // 3 as measured by getTextLength; for example, "ab" fails while "abc"
                        // passes.
                        if (UiHelpers.isEmptyText(activity.serviceInput)) {
                            UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_service, activity.serviceInput);
                            focusView = activity.serviceInput;
                            cancel = true;

                        } else if (UiHelpers.getTextLength(activity.serviceInput) < 3) {
                            UiHelpers.setReceivableErrorFromResource(activity, R.string.Service_should_contain_minimum_3_letters, activity.serviceInput);
                            focusView = activity.serviceInput;
                            cancel = true;

                        } else {

                            activity.serviceInput.setError(null);

                            // The remark has no length rule, only a non-empty check.
                            if (UiHelpers.isEmptyText(activity.remarkInput)) {
                                UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_remark, activity.remarkInput);
                                focusView = activity.remarkInput;
                                cancel = true;

                            }
                        }
                    }

                    if (cancel) {
                        focusView.requestFocus();
                    } else {
                        activity.serviceName = activity.amountInput.getText().toString();
                        activity.modeName = activity.serviceInput.getText().toString();
                        activity.amountValue = activity.remarkInput.getText().toString();

                        // Both dates are trimmed from the form and reformatted by
                        // formatDateSlashYmd before posting.
                        String strTxnDate = activity.txnDateInput.getText().toString().trim();
                        activity.txnDate = AppUtils.formatDateSlashYmd(strTxnDate);

                        String strDueDate = activity.dueDateInput.getText().toString().trim();
                        activity.dueDate = AppUtils.formatDateSlashYmd(strDueDate);


                        // Sale posts an empty transaction id and an empty txnRemark.
                        activity.txnId = "";
                        activity.txnRemark = "";

                        KhataReceivableNewEntryActivity.postTransaction(activity, activity.khataAccountId,
                                activity.transactionType, activity.serviceName,
                                activity.modeName, activity.txnId, activity.txnDate,
                                activity.dueDate, activity.amountValue, activity.txnRemark);

                    }
                } else if (activity.transactionType.equalsIgnoreCase("Receipt")) {
                    // The Receipt path mirrors Sale, using modeInput in place of serviceInput with
                    // the same 3-character minimum, and isValid in place of cancel with the
                    // opposite meaning.
                    boolean isValid = true;
                    View focusView = null;

                    if (UiHelpers.isEmptyText(activity.amountInput)) {
                        UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_amount, activity.amountInput);
                        focusView = activity.amountInput;
                        isValid = false;

                    } else if (UiHelpers.parseDoubleText(activity.amountInput) == 0 || UiHelpers.parseDoubleText(activity.amountInput) == 0) {
                        UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_valid_amount, activity.amountInput);
                        focusView = activity.amountInput;
                        isValid = false;
                    } else {

                        activity.amountInput.setError(null);

                        if (UiHelpers.isEmptyText(activity.modeInput)) {
                            UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_mode, activity.modeInput);
                            focusView = activity.modeInput;
                            isValid = false;
                        } else if (UiHelpers.getTextLength(activity.modeInput) < 3) {
                            UiHelpers.setReceivableErrorFromResource(activity, R.string.Mode_should_contain_minimum_3_letters, activity.modeInput);
                            focusView = activity.modeInput;
                            isValid = false;
                        } else {

                            activity.modeInput.setError(null);

                            if (UiHelpers.isEmptyText(activity.remarkInput)) {
                                UiHelpers.setReceivableErrorFromResource(activity, R.string.Please_enter_remark, activity.remarkInput);
                                focusView = activity.remarkInput;
                                isValid = false;
                            }
                        }
                    }

                    if (!isValid) {
                        focusView.requestFocus();
                    } else {

                        activity.serviceName = activity.amountInput.getText().toString();
                        activity.txnId = activity.modeInput.getText().toString();
                        activity.amountValue = activity.remarkInput.getText().toString();
                        // transactionIdInput is not validated, so its text is posted even when
                        // empty.
                        activity.txnRemark = activity.transactionIdInput.getText().toString();


                        String strTxnDate = activity.txnDateInput.getText().toString().trim();
                        activity.txnDate = AppUtils.formatDateSlashYmd(strTxnDate);

                        // The Receipt due date is not taken from the form: today's date from
                        // getTodayUsDate is converted to display form and then to the slash
                        // format.
                        String strDueDate = AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate());
                        activity.dueDate = AppUtils.formatDateSlashYmd(strDueDate);


                        // Receipt clears modeName to empty, whereas Sale fills it.
                        activity.modeName = "";

                        KhataReceivableNewEntryActivity.postTransaction(activity, activity.khataAccountId,
                                activity.transactionType, activity.serviceName,
                                activity.modeName, activity.txnId, activity.txnDate,
                                activity.dueDate, activity.amountValue, activity.txnRemark);


                    }
                }
            }
}
