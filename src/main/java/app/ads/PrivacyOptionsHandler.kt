/*
 * Handles the dismissal of a consent form, with kind choosing the branch. Kind 0 needs
 * AdConsentManager.preferences to be set already. It records formShown and tells onConsentUpdated
 * whether the consent status is now 3 or 1, the same test canRequestAds() uses. Any other kind
 * only logs a form error when one is present.
 */
package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import android.util.Log

class PrivacyOptionsHandler(private val kind: Int) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        when (kind) {
            0 -> {
                // Tandai bahwa privacy form sudah ditampilkan
                AdConsentManager.preferences.edit().putBoolean("formShown", true).apply()
                // Callback untuk update status persetujuan ke UI atau fitur lain
                AdConsentManager.onConsentUpdated?.invoke(AdConsentManager.consentInfo?.consentStatus == 3 || AdConsentManager.consentInfo?.consentStatus == 1)
            }
            else -> {
                if (formError != null) {
                    Log.e("GoogleMobileAdsConsentManager", "Error showing privacy options form: " + formError.message)
                }
            }
        }
    }
}
