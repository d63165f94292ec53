// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package support;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consentsdk.ConsentController;

/** The queued consent-information update: ConsentInformation.requestConsentInfoUpdate. */
public class ConsentInfoUpdate implements Runnable {
    private final ConsentController controller;
    private final Activity activity;
    private final ConsentRequestParameters params;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;

    public ConsentInfoUpdate(ConsentController controller, Activity activity, ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind, boolean flag) {
        this.controller = controller;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        controller.info.requestConsentInfoUpdate(activity, params, onSuccess, onFailure);
    }
}
