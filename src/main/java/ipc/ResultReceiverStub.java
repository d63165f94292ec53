/*
 * Binder-side receiver: the constructor registers this object under the interface descriptor.
 * onTransact answers descriptor queries and reads call code 1, and any other code goes to Binder's
 * own handling.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int CODE_NONE = 0;

    public final ResultReceiver receiver;

    public ResultReceiverStub(final ResultReceiver receiver) {
        this.receiver = receiver;
        this.attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        final String descriptor = IResultReceiver.DESCRIPTOR;

        // Only user call codes from 1 to LAST_CALL_TRANSACTION must start with the interface
        // token. INTERFACE_TRANSACTION lies outside that range, so it is answered without this
        // check.
        if (code >= CODE_NONE + 1 && code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }

        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;

            case 1:
                // The result code and bundle are read from the parcel and not passed on.
                data.readInt();
                // A nonzero int means a Bundle follows in the parcel; zero means none was written.
                Bundle resultData = data.readInt() != CODE_NONE ? Bundle.CREATOR.createFromParcel(data) : null;

                return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
