/*
 * Gives read access to the current consent status and privacy options requirement.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentInformationApi
{
  int getConsentStatus();



  @RecentlyNonNull
   PrivacyOptionsStatus getPrivacyOptionsRequirementStatus();

}
