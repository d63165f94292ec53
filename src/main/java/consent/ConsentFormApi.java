/*
 * Extracts the debug settings from a consent config at construction and exposes them.
 */
package consent;

import androidx.annotation.RecentlyNullable;

import N0.ConsentConfig;

public final class ConsentFormApi
{

  public final  ConsentRequestParams debugSettings;


  public ConsentFormApi(ConsentConfig consentConfig)
  {
    // Throws NullPointerException at once when the config is null.
    consentConfig.getClass();
    this.debugSettings  = (ConsentRequestParams) consentConfig.  debugSettings;
  }

  /**
   * May return null when the config held no settings.
   */
  @RecentlyNullable
  public  ConsentRequestParams getConsentDebugSettings()
  {
    return debugSettings;
  }
}
