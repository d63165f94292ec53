// Stand-in for the User Messaging Platform (no consent server here): consent starts required, the form marks it obtained.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consentsdk.ConsentInfo;

public class UserMessagingPlatform {
    public static ConsentInfo getConsentInformation(Context context) {
        return new ConsentInfo(context.getApplicationContext());
    }

    // Shows the consent form when consent is required: consent is then obtained. The listener is told with no error.
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInfo info = getConsentInformation(activity);
        if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Shows no form, unlike UMP; consent stays unchanged, listener gets null.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
