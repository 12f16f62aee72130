package app.payment.ui;

import app.aeps.receipt.OtpDialogFragment;

import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;

/**
 * The channel eKYC's OTP step of payment acceptance (ChannelEkycActivity.ekycModel): the AEPS one,
 * opening this module's scanner choice once the OTP is verified.
 */
public class EkycModel extends OtpDialogFragment {

    @Override
    public Class<?> scannerScreen() {
        return EkycScannerTypeActivity.class;
    }
}
