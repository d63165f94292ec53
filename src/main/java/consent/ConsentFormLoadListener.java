/*
 * Gets a callback with the consent form once loading succeeds.
 */
package consent;

import R1.ConsentForm;

public interface ConsentFormLoadListener{

	public abstract void onFormLoaded(ConsentForm consentForm);
}
