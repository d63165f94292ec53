// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/** The consent state, kept in the app's preferences as the real SDK keeps it on the device. */
public class ConsentInfo implements ConsentInformation {
    public final Object lock = new Object();
    public boolean infoUpdateRequested;
    public ConsentRequestParameters requestParams;
    public final ConsentController controller;
    private final SharedPreferences store;

    public ConsentInfo(Context context) {
        this.store = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
        this.controller = new ConsentController(this);
    }

    @Override
    public int getConsentStatus() {
        return store.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    public void setConsentStatus(int status) {
        store.edit().putInt("consent_status", status).apply();
    }

    @Override
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return getConsentStatus() == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        requestParams = params;
        if (getConsentStatus() == ConsentStatus.UNKNOWN) {
            setConsentStatus(ConsentStatus.REQUIRED);
        }
        // Reports success at once on the caller's thread; UMP calls back asynchronously.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
