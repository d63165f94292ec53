package app.widget;

import android.database.Cursor;

/**
 * Gives access to the current cursor.
 */
public interface CursorProvider {
    /**
     * Returns the cursor currently backing the implementor.
     */
    public Cursor getCursor();
}
