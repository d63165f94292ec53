// Stand-in for the Google Mobile Ads SDK (no ad network here): loads succeed at once and show a plain placeholder.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
