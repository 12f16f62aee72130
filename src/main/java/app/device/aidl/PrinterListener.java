/*
 * Turns printer callbacks into application results through PrinterCallback.this$0.application, so
 * the stub must be a PrinterCallback. Code 1 reports a print success. Code 2 reports a failure
 * with error code MD59 and its text from getErrorText.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.emv.transaction.AppLogger;
import app.emv.transaction.MposApplication;
import app.emv.transaction.PrinterHelper.PrinterCallback;

public interface PrinterListener extends IInterface {

    abstract class PrinterListenerStub extends Binder implements app.device.aidl.PrinterListener {
        public PrinterListenerStub() {
            this.attachInterface(this, "com.vfi.smartpos.deviceservice.aidl.PrinterListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PrinterListener");
                    PrinterCallback callback = (PrinterCallback) this;
                    AppLogger.log("PRINTER:::::: FINISH");
                    // Reports success with TRUE and "NA" for the code and detail fields, and null
                    // as the last argument.
                    callback.this$0.application.setResultOfData("Verifone Print Success", Boolean.TRUE, "NA", "Print Success", "NA", "NA", null);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PrinterListener");
                    // The printer's error int is discarded, so every printer error is reported as
                    // MD59 whatever the device sent.
                    data.readInt();
                    PrinterCallback callback = (PrinterCallback) this;
                    AppLogger.log("PRINTER:::::: ERROR");
                    MposApplication application = callback.this$0.application;
                    application.setResultOfData("Verifone Print Error", Boolean.FALSE, "MD59", application.getErrorText("MD59"), "", "", null);
                    reply.writeNoException();
                    return true;
                }
                case 1598968902:
                    reply.writeString("com.vfi.smartpos.deviceservice.aidl.PrinterListener");
                    return true;
                // Codes the stub does not recognise go to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
