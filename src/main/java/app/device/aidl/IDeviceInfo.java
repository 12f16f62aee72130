/*
 * A client-side proxy that asks the remote device service for the hardware model and the serial
 * number. Each getter writes the descriptor token and makes a synchronous transact call with a
 * fixed code, 5 for the model and 6 for the serial. It then rethrows any remote exception and
 * reads a single string reply. The stub has no onTransact, so these calls work only through
 * IDeviceInfoProxy wrapping the service's IBinder.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceInfo extends IInterface {
    String getHardwareModel() throws RemoteException;

    String getSerialNo() throws RemoteException;

    abstract class IDeviceInfoStub extends Binder implements app.device.aidl.IDeviceInfo {
        public static final int TRANSACTION_NONE = 0;

        public static class IDeviceInfoProxy implements app.device.aidl.IDeviceInfo {
            public IBinder remote;

            public IDeviceInfoProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getHardwareModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String result;
                try {
                    _data.writeInterfaceToken("com.vfi.smartpos.deviceservice.aidl.IDeviceInfo");
                    // Flags of 0 make the call synchronous, so it blocks until the service
                    // replies. Code 5 must match the service's numbering for this method.
                    this.remote.transact(5, _data, _reply, 0);
                    // readException must run before the result is read. It rethrows an exception
                    // the service wrote, and otherwise positions the parcel at the returned
                    // string.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public String getSerialNo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String result;
                try {
                    _data.writeInterfaceToken("com.vfi.smartpos.deviceservice.aidl.IDeviceInfo");
                    // Same pattern as getHardwareModel, with transaction code 6.
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }
    }
}
