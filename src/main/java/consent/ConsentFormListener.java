/*
 * Gets a callback when a consent form closes, with any error.
 */
package consent;

public interface ConsentFormListener
{
  	public abstract void onFormDismissed(FormError formError);

}
