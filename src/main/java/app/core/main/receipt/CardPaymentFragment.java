package app.core.main.receipt;

import android.content.Intent;
import android.widget.EditText;

import app.receipt.GatewayPaymentFragment;

import in.lorvitor.app.R;

/** Wallet top-up by credit or debit card (argument "isDebit"): the card's details go to the gateway. */
public class CardPaymentFragment extends GatewayPaymentFragment {

    @Override
    public String method() {
        return "card";
    }

    @Override
    public int[] fieldIds() {
        return new int[]{R.id.etGatewayCardName, R.id.etGatewayCardNumber, R.id.etGatewayExpiryMonth, R.id.etGatewayExpiryYear, R.id.etGatewayCvv};
    }

    @Override
    public boolean putDetails(Intent intent) {
        String[] extras = {"CardName", "CardNumber", "CardExpiryMonth", "CardExpiryYear", "CardCVV"};
        EditText[] fields = {cardNameInput, cardNumberInput, expiryMonthInput, expiryYearInput, cvvInput};
        for (int i = 0; i < fields.length; i++) {
            if (!filled(fields[i])) {
                return false;
            }
            intent.putExtra(extras[i], fields[i].getText().toString().trim());
        }
        return true;
    }
}
