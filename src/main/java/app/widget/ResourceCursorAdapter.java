package app.widget;

import android.view.LayoutInflater;

/**
 * An adapter that knows how to construct views from a resource id,
 * applied to the contents of the cursor.
 */
public abstract class ResourceCursorAdapter extends CursorAdapter {
    public LayoutInflater     D;
    /**
     * A resource indicating what views to create for
     * each row when inflated for dropdowns.
     */
    public int                C;
    /**
     * A resource indicating what views to create for each row.
     */
    public int                B;

    /**
     * Sets the resource to inflate to create dropdown views for the
     * list using the given {@code inflated} id.
     *
     * @param inflated the int to set
     */
    public void setDropDownViewResource(int inflated) {
        // Only the field changes here; nothing is notified or re-inflated by this method.
        this.C = inflated;
    }

    /**
     * Sets the resource to inflate to create views for each row.
     *
     * @param resource the int to set
     */
    public void setViewResource(int resource) {
        // Same as above: the id is stored without triggering any refresh.
        this.B = resource;
    }
}
