/*
 * Holds the Binder plumbing for an interface with no methods: an abstract stub and a proxy that
 * only wraps a remote IBinder and hands it back from asBinder.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface EmptyAidlInterface extends IInterface {

    public abstract static class EmptyAidlInterfaceStub extends Binder implements app.device.aidl.EmptyAidlInterface {
        public static final int TRANSACTION_NONE = 0;

        /**
         * The constructor does not call attachInterface, so no descriptor is registered for this
         * stub.
         */
        public EmptyAidlInterfaceStub() {

        }

        public static class EmptyAidlInterfaceProxy implements app.device.aidl.EmptyAidlInterface {
            public IBinder remote;

            public EmptyAidlInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

}
