package app.widget;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.appcompat.widget.SuggestionsAdapter;

import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.M1_2;

import java.util.Iterator;

/**
 * One class serves several targets. kind decides how target is cast in onChange, so each kind must
 * be paired with the target type that its branch expects.
 */
public final class ContentChangeObserver extends ContentObserver {

    public final int kind;
    public final Object target;

    public ContentChangeObserver(Object target, int secondaryKind) {
        // A null handler means onChange is not posted to any particular looper.
        super(null);
        this.kind = secondaryKind;
        this.target = target;
    }

    public ContentChangeObserver(final SuggestionsAdapter adapter) {
        // The Handler binds to the constructing thread's looper, so this constructor must run on a
        // thread that has one, and onChange is delivered there.
        super(new Handler());
        this.kind = 0;
        this.target = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Only kind 0 also receives notifications caused by its own changes.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(final boolean z) {
        switch (this.kind) {
            case 0:
                final SuggestionsAdapter adapter = (SuggestionsAdapter) this.target;
                // Requery only when u is set and the cursor is still open; the result goes into e.
                if (adapter.u && adapter.v != null && !adapter.v.isClosed()) {
                    adapter.e = adapter.v.requery();
                }
                break;
            case 1:
                ((J1_2) this.target).a.set(true);
                break;
            default:
                M1_2 cache = (M1_2) this.target;
                // Lock x is taken and released before the instance lock, never both at once.
                synchronized (cache.x) {
                    cache.y = null;
                    cache.v.run();
                }
                synchronized (cache) {
                    // Any registered listener ends in an exception.
                    Iterator iterator = cache.z.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                break;
        }
    }
}
