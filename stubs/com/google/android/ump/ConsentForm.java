// Stand-in for the User Messaging Platform (no consent server here): consent starts required, the form marks it obtained.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
