// Stand-in for the Google Mobile Ads SDK (no ad network here): loads succeed at once and show a plain placeholder.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle networkExtras;

    AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        /**
         * The adapter class is ignored and all extras go into one bundle; the SDK keeps extras per
         * adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
