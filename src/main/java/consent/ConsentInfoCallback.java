/*
 * Gets a callback with the form error when a consent request fails.
 */
package consent;

public interface ConsentInfoCallback {

	public abstract void onFailure(FormError formError);
}
