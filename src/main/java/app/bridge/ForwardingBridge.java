/*
 * Adapts a BridgeApi delegate to the TypedValue shape: each typed getter asks the delegate's
 * zza(int) for a fixed index and casts the result. The other overridden methods pass their
 * arguments straight to the delegate and return its result unchanged. The class keeps no state
 * besides the delegate, so null, empty or failing input behaves exactly as the delegate makes it
 * behave.
 */
package app.bridge;

import app.profileinstaller.BridgeApi;
import app.profileinstaller.EventCallback;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingBridge extends TypedValue {

    /**
     * Set once by the constructor with no null check, so a null delegate throws
     * NullPointerException on the first call.
     */
    public final BridgeApi delegate;

    public ForwardingBridge(BridgeApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Boolean getBoolean() {
        // The getters share one pattern: index 0 String, 1 Long, 2 Double, 3 Integer, 4 Boolean. A
        // null from the delegate comes back as null, while a value of another type makes the cast
        // throw ClassCastException.
        Object value = delegate.zza(4);
        return (Boolean) value;
    }

    @Override
    public final Double getDouble() {
        Object value = delegate.zza(2);
        return (Double) value;
    }

    @Override
    public final Integer getInteger() {
        Object value = delegate.zza(3);
        return (Integer) value;
    }

    @Override
    public final Long getLong() {
        Object value = delegate.zza(1);
        return (Long) value;
    }

    @Override
    public final String getString() {
        Object value = delegate.zza(0);
        return (String) value;
    }

    @Override
    public final void zza(final Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final void zza(final EventCallback callback) {
        delegate.zza(callback);
    }

    @Override
    public final Object zza(final int i) {
        return delegate.zza(i);
    }

    @Override
    public final List zza(final String str, final String str2) {
        return delegate.zza(str, str2);
    }

    @Override
    public final Map zza(final String str, final String str2, final boolean z) {
        return delegate.zza(str, str2, z);
    }

    @Override
    public final void zza(final String str, final String str2, final Bundle bundle) {
        delegate.zza(str, str2, bundle);
    }

    @Override
    public final int zza(final String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzf() {
        return delegate.zzf();
    }

    @Override
    public final String zzg() {
        return delegate.zzg();
    }

    @Override
    public final String zzh() {
        return delegate.zzh();
    }

    @Override
    public final String zzi() {
        return delegate.zzi();
    }

    @Override
    public final String zzj() {
        return delegate.zzj();
    }

    @Override
    public final void zzb(final String str, final String str2, final Bundle bundle) {
        delegate.zzb(str, str2, bundle);
    }

    @Override
    public final void zzb(final String str) {
        delegate.zzb(str);
    }

    @Override
    public final void zzc(String str) {
        delegate.zzc(str);
    }
}
