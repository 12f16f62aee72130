/*
 * Fills the deal sheet screen from a commission reply. The loader is hidden first, then a success
 * reply is read twice: Gson maps it to CommissionResponse2 for the action-data lists, and
 * ResponseParser builds six charge lists. Only once every list field is replaced does setupPager
 * build the tabs; failures show or print an error.
 */
package app.ui.listener;

import android.util.Log;
import app.transaction.AppUtils;
import android.view.View;

import app.network.response.CommissionResponse2;
import app.response.DialogUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.UserDealSheetScreen;

import live.mpay.R;

/**
 * Commission callback for {@link UserDealSheetScreen}: hides the loader,
 * fills the screen's charge lists from the response and then calls
 * {@link UserDealSheetScreen#setupPager}.
 */
public class UserDealResponseCallback implements ResultCallback {

    public final UserDealSheetScreen screen;

    public UserDealResponseCallback(UserDealSheetScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String str) {
        try {
            Log.e("onSuccessResponse: ", str);
            // Hidden before parsing, so it is gone on success, failure and exceptions alike.
            screen.loader.setVisibility(View.GONE);
            if (ResponseParser.isSuccessResponse(str)) {
                // If Gson cannot map the reply, the exception skips every list update and
                // setupPager.
                Object parsed = screen.gson.fromJson(str, CommissionResponse2.class);
                CommissionResponse2 commissionResponse = (CommissionResponse2) CommissionResponse2.class.cast(parsed);
                // clear empties the list objects the screen held until now, so anything still
                // pointing at them sees no rows; the fields are then given new lists below.
                screen.recharges.clear();
                screen.aepsItems.clear();
                screen.matmItems.clear();
                screen.bbpsItems.clear();
                screen.dmtItems.clear();
                screen.microFdItems.clear();

                screen.recharges = ResponseParser.parseRecharges(str);
                screen.aepsItems = ResponseParser.parseAepsCharges(str);
                screen.matmItems = ResponseParser.getMatmCharges(str);
                screen.bbpsItems = ResponseParser.getBbpsCharges(str);
                screen.dmtItems = ResponseParser.parseDmtCharges(str);
                // microFdItems receives the list from parseDthCharges.
                screen.microFdItems = ResponseParser.parseDthCharges(str);

                // A missing responseData or actionData throws here, after the charge lists were
                // replaced but before setupPager runs.
                CommissionResponse2.CommissionData.CommissionSchedule actionData = commissionResponse.responseData.actionData;
                screen.microFdList = actionData.insurance;
                screen.aadhaarPayList = actionData.aadhaarPay;
                screen.panList = actionData.pan;
                screen.cashDepositList = actionData.cashDeposit;
                screen.cashCollectionList = actionData.cashCollection;
                screen.paymentAcceptanceList = actionData.paymentAcceptance;
                screen.payoutList = actionData.payout;
                screen.bankAccountList = actionData.bankAccount;
                screen.insuranceList = actionData.insurances;
                screen.licList = actionData.lic;
                screen.walletList = actionData.walletTopup;
                screen.creditList = actionData.creditCard;
                screen.ottList = actionData.ott;
                screen.mediList = actionData.med;
                screen.osList = actionData.os;

                // Called last so the pager sees every list set above.
                UserDealSheetScreen.setupPager(screen);
            } else {
                String error = ResponseParser.parseErrorMessage(str);
                if (error != null) {
                    // The server's own message text goes in the dialog; a null message shows none.
                    AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), error, 0);
                }
            }
        } catch (Exception ex) {
            // Exceptions are only printed; no dialog appears.
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(String warning) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", warning, screen.logTag);
        // The loader is hidden on transport errors too.
        screen.loader.setVisibility(View.GONE);
        if (warning != null) {
            UiHelpers.showMessageWithResource(screen.context, R.string.Error, screen.context, warning, 0);
        }
    }
}
