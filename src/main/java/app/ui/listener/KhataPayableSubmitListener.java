/*
 * Validates the Khata payable entry form on submit and posts it through
 * KhataPayableNewEntryActivity.postTransaction. The activity's transactionType picks the rule set:
 * Purchase checks amount, service and remark, Payment checks amount, mode and remark, and any
 * other type makes the click do nothing. Checks run top-down and stop at the first failing field,
 * which gets an error message and focus. On success the input texts and formatted dates are copied
 * into the activity's fields, and postTransaction reads them back from there, so all of them must
 * be assigned before that call.
 */
package app.ui.listener;

import android.view.View;

import app.transaction.AppUtils;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

import live.mpay.R;

/**
 * Click action listener for submit button in Khata payable entry activity.
 *
 * <p>It validates the entry and submits it.</p>
 */
public class KhataPayableSubmitListener implements View.OnClickListener {
    /**
     * Supplies both the input views and the fields that receive the values to post.
     */
    public final KhataPayableNewEntryActivity activity; // Reference to activity

    /**
     * Creates a new instance of click listener for submit button.
     *
     * @param activity Reference to activity, for common operations.
     */
    public KhataPayableSubmitListener(final KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cleared by the first failing check, and nothing is posted unless it is still true after
        // the chain.
        boolean valid = true;
        // The match ignores case, so "purchase" or "PURCHASE" also take this branch.
        if (this.activity.transactionType.equalsIgnoreCase("Purchase")) {
            final KhataPayableNewEntryActivity instance = this.activity;
            // Emptiness is checked before parsing, so a blank amount gets the enter-amount
            // message, not the valid-amount one.
            if (UiHelpers.isEmptyText(instance.amountInput)) {
                UiHelpers.setPayableErrorFromResource(instance, R.string.Please_enter_amount,
                        instance.amountInput);
                instance.amountInput.requestFocus();
                valid = false;
            } else if (UiHelpers.parseDoubleText(instance.amountInput) != 0.0 &&
                    UiHelpers.parseDoubleText(instance.amountInput) != 0.0) {
                // Clears an error left on the amount from an earlier attempt once the amount
                // passes.
                instance.amountInput.setError(null);
                if (UiHelpers.isEmptyText(instance.serviceInput)) {
                    UiHelpers.setPayableErrorFromResource(instance,
                            R.string.Please_enter_service,
                            instance.serviceInput);
                    instance.serviceInput.requestFocus();
                    valid = false;
                } else if (UiHelpers.getTextLength(instance.serviceInput) < 3) {
                    // Needs at least 3 characters: "ab" fails here, "abc" moves on to the remark
                    // check.
                    UiHelpers.setPayableErrorFromResource(instance,
                            R.string.Service_should_contain_minimum_3_letters,
                            instance.serviceInput);
                    instance.serviceInput.requestFocus();
                    valid = false;
                } else {
                    instance.serviceInput.setError(null);
                    // Remark is only checked after amount and service pass, so at most one field
                    // shows an error per click.
                    if (UiHelpers.isEmptyText(instance.remarkInput)) {
                        UiHelpers.setPayableErrorFromResource(instance,
                                R.string.Please_enter_remark,
                                instance.remarkInput);
                        instance.remarkInput.requestFocus();
                        valid = false;
                    }
                }
            } else {
                // Reached when the parsed amount is exactly 0.0, such as "0" or "0.00"; the check
                // does not bound sign or size.
                UiHelpers.setPayableErrorFromResource(instance, R.string.Please_enter_valid_amount,
                        instance.amountInput);
                instance.amountInput.requestFocus();
                valid = false;
            }

            if (valid) {
                // For Purchase the amount text goes into serviceName, the service text into
                // modeName and the remark text into amountValue, in the order postTransaction
                // takes them.
                instance.serviceName = instance.amountInput.getText().toString();
                instance.modeName = instance.serviceInput.getText().toString();
                instance.amountValue = instance.remarkInput.getText().toString();

                // Both dates are trimmed before formatting, so stray spaces from the date pickers
                // do not reach the formatter.
                instance.txnDate = AppUtils.formatDateSlashYmd(instance.txnDateInput.getText().toString().trim());
                instance.dueDate = AppUtils.formatDateSlashYmd(instance.dueDateInput.getText().toString().trim());
                // Purchase posts with an empty txnId and txnRemark.
                instance.txnId = "";
                instance.txnRemark = "";

                final KhataPayableNewEntryActivity b2 = this.activity;
                // Reads every argument from the activity fields assigned just above.
                KhataPayableNewEntryActivity.postTransaction(b2, b2.khataAccountId, b2.transactionType, b2.serviceName, b2.modeName, b2.txnId, b2.txnDate, b2.dueDate, b2.amountValue, b2.txnRemark);
            }
        } else if (this.activity.transactionType.equalsIgnoreCase("Payment")) {
            final KhataPayableNewEntryActivity instance = this.activity;
            if (UiHelpers.isEmptyText(instance.amountInput)) {
                UiHelpers.setPayableErrorFromResource(instance, R.string.Please_enter_amount,
                        instance.amountInput);
                instance.amountInput.requestFocus();
                valid = false;
            } else if (UiHelpers.parseDoubleText(instance.amountInput) != 0.0 &&
                    UiHelpers.parseDoubleText(instance.amountInput) != 0.0) {
                instance.amountInput.setError(null);
                // Payment checks the mode field where Purchase checks the service field, with the
                // same empty and 3-character rules.
                if (UiHelpers.isEmptyText(instance.modeInput)) {
                    UiHelpers.setPayableErrorFromResource(instance, R.string.Please_enter_mode,
                            instance.modeInput);
                    instance.modeInput.requestFocus();
                    valid = false;
                } else if (UiHelpers.getTextLength(instance.modeInput) < 3) {
                    UiHelpers.setPayableErrorFromResource(instance,
                            R.string.Mode_should_contain_minimum_3_letters,
                            instance.modeInput);
                    instance.modeInput.requestFocus();
                    valid = false;
                } else {
                    instance.modeInput.setError(null);
                    if (UiHelpers.isEmptyText(instance.remarkInput)) {
                        UiHelpers.setPayableErrorFromResource(instance,
                                R.string.Please_enter_remark,
                                instance.remarkInput);
                        instance.remarkInput.requestFocus();
                        valid = false;
                    }
                }
            } else {
                UiHelpers.setPayableErrorFromResource(instance, R.string.Please_enter_valid_amount,
                        instance.amountInput);
                instance.amountInput.requestFocus();
                valid = false;
            }

            if (valid) {
                // For Payment the mode text goes into txnId and the transaction ID text into
                // txnRemark, while modeName is posted empty.
                instance.serviceName = instance.amountInput.getText().toString();
                instance.txnId = instance.modeInput.getText().toString();
                instance.amountValue = instance.remarkInput.getText().toString();
                instance.txnRemark = instance.transactionIdInput.getText().toString();
                instance.txnDate = AppUtils.formatDateSlashYmd(instance.txnDateInput.getText().toString().trim());
                // Payment has no due date input, so today's date is put through the display and
                // slash formatters to reach the same format as txnDate.
                instance.dueDate = AppUtils.formatDateSlashYmd(AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate()));
                instance.modeName = "";

                final KhataPayableNewEntryActivity b2 = this.activity;
                KhataPayableNewEntryActivity.postTransaction(b2, b2.khataAccountId, b2.transactionType, b2.serviceName, b2.modeName, b2.txnId, b2.txnDate, b2.dueDate, b2.amountValue, b2.txnRemark);
            }
        }
    }
}
