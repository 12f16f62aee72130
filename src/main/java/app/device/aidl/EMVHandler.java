/*
 * Declares the EMV process callbacks and a stub that unmarshals each Binder call into the matching
 * abstract method. Codes 1 to 7 map in order to onStarted, onEvents, onComplete, onOnlineStatus,
 * onError, onFinish and onProgress. A subclass supplies the behaviour, and the stub only handles
 * parcel layout. Arguments are read in the exact order the sender wrote them, so reordering any
 * read corrupts every value after it.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface EMVHandler extends IInterface {
    void onStarted() throws RemoteException;

    void onEvents(List<Bundle> events) throws RemoteException;

    void onComplete(Bundle data) throws RemoteException;

    void onOnlineStatus(boolean online, int status) throws RemoteException;

    void onError(String code, String message) throws RemoteException;

    void onFinish(Bundle result) throws RemoteException;

    void onProgress(int step, Bundle data) throws RemoteException;

    abstract class EMVHandlerStub extends Binder implements app.device.aidl.EMVHandler {
        public EMVHandlerStub() {
            this.attachInterface(this, "com.vfi.smartpos.deviceservice.aidl.EMVHandler");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case first checks the interface token, then reads its arguments, calls the
            // method and writes an empty success reply.
            switch(code) {
                case 1:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    this.onStarted();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    // createTypedArrayList returns null when the sender wrote a null list, so
                    // onEvents must accept null.
                    List<Bundle> events = data.createTypedArrayList(Bundle.CREATOR);
                    this.onEvents(events);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    Bundle completeData = null;
                    // A nullable Bundle travels as an int flag. When the flag is 0, no Bundle
                    // follows and onComplete receives null.
                    if(data.readInt() != 0) {
                        completeData = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.onComplete(completeData);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    // The boolean travels as an int, and any non-zero value means true. It is read
                    // before status because the sender writes it first.
                    boolean online = data.readInt() != 0;
                    int status = data.readInt();
                    this.onOnlineStatus(online, status);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    String errorCode = data.readString();
                    String errorMessage = data.readString();
                    this.onError(errorCode, errorMessage);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    Bundle result = null;
                    // Same nullable-Bundle convention as onComplete, so onFinish may get null.
                    if(data.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.onFinish(result);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    // The step int comes before the Bundle's presence flag, so it must be read
                    // first.
                    int step = data.readInt();
                    Bundle progressData = null;
                    if(data.readInt() != 0) {
                        progressData = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.onProgress(step, progressData);
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query without checking the interface token.
                case 1598968902:
                    reply.writeString("com.vfi.smartpos.deviceservice.aidl.EMVHandler");
                    return true;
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
