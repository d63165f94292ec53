package app.ads

import support.ConsentConfig
import support.ConsentInfoUpdate
import consentsdk.BackgroundExecutor
import consentsdk.ConsentInfo
import consentsdk.DebugSettingsBuilder
import consentapi.ConsentRequestParams
import android.content.SharedPreferences
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.google.android.gms.ads.AdRequest
import java.util.ArrayList

/**
 * Menyediakan dan memperbarui informasi persetujuan pengguna terkait iklan.
 * Menangani proses permintaan persetujuan dan form privasi berdasarkan status persetujuan.
 */
object AdConsentManager {
    /**
     * Must be assigned before any privacy form callback reads it, or access throws.
     */
    lateinit var preferences: SharedPreferences
    var consentInfo: ConsentInfo? = null
    var onConsentUpdated: ((Boolean) -> Unit)? = null

    /**
     * Menentukan apakah aplikasi dapat meminta iklan berdasarkan status persetujuan pengguna
     * (status 3 atau 1).
     */
    fun canRequestAds(): Boolean {
        // A null consentInfo yields false, so no ads are requested before consent info is set.
        return consentInfo?.consentStatus == 3 ||
                consentInfo?.consentStatus == 1
    }

    /**
     * Memulai proses permintaan persetujuan untuk iklan.
     */
    fun requestConsent(activity: MainActivity) {
        val debugSettingsBuilder = DebugSettingsBuilder(activity)
        // Forces debug geography so the consent flow can be exercised on a test device.
        debugSettingsBuilder.debugGeography = 1
        @Suppress("UNCHECKED_CAST")
        (debugSettingsBuilder.testDeviceHashedIds as ArrayList<String>).add("YOUR-TEST-DEVICE-HASHED-ID") // Test perangkat, ganti dengan ID perangkat Anda
        val debugSettings = debugSettingsBuilder.build()

        val paramsConfig = ConsentConfig(23, false)
        paramsConfig.value = debugSettings
        val params = ConsentRequestParams(paramsConfig)

        val info = consentInfo
        // Without consentInfo the request is silently skipped and listeners never fire.
        if (info != null) {
            val successListener = ConsentFormListener(activity)
            val failureListener = ConsentErrorListener(0)
            // The flag is set under the info lock so concurrent readers see a consistent state.
            synchronized(info.lock) {
                info.infoUpdateRequested = true
            }
            info.requestParams = params
            val controller = info.controller
            // Runs the consent info update on the controller's executor
            val task = ConsentInfoUpdate(controller, activity, params, successListener, failureListener, 1, false)
            (controller.executor as BackgroundExecutor).execute(task)
        }
    }

    /**
     * Memberikan request iklan standar.
     */
    fun getAdRequest(): AdRequest {
        return AdRequest.Builder()
            .build()
    }
}
