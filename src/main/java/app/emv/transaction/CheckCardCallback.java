package app.emv.transaction;

import app.device.aidl.CheckCardListener;

/**
 * Card-check listener of a Verifone transaction: CheckCardListener's callbacks work on handler.
 */
public class CheckCardCallback extends CheckCardListener.CheckCardListenerStub {
    public final EmvTransactionHandler handler;

    public CheckCardCallback(EmvTransactionHandler handler) {
        this.handler = handler;
    }
}
