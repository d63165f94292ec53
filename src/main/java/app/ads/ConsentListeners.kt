/*
 * Two consent-update callbacks. On success, the consent form is loaded and shown only when the
 * platform reports that consent is required, and PrivacyOptionsHandler(0) is told the outcome. On
 * failure, the error's message is logged as a warning and nothing more happens.
 */
package app.ads

import android.util.Log
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** A successful consent update: the form is loaded and shown if consent is required. */
class ConsentFormListener(private val activity: MainActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, PrivacyOptionsHandler(0))
    }
}

class ConsentErrorListener(private val kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        // The failure path only logs, so it never retries the update and never shows the form.
        Log.w("GoogleMobileAdsConsentManager", "Consent update failed: ${error.message}")
    }
}
