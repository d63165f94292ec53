/*
 * Client-side IResultReceiver that returns the binder it holds and the shared interface
 * descriptor.
 */
package ipc;

import android.os.IBinder;

public final class ResultReceiverProxy implements IResultReceiver {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return IResultReceiver.DESCRIPTOR;
    }
}
