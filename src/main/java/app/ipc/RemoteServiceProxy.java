/*
 * Binder proxy that passes its binder, string and int unchanged to BaseBinderProxy.
 */
package app.ipc;

import android.os.IBinder;

import app.binder.BaseBinderProxy;

public final class RemoteServiceProxy extends BaseBinderProxy {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
