// Stand-in for the Google Mobile Ads SDK (no ad network here): loads succeed at once and show a plain placeholder.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }
}
