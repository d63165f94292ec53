// Stand-in for the Google Mobile Ads SDK (no ad network here): loads succeed at once and show a plain placeholder.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final AdError cause;

    /**
     * The domain argument is dropped here; the SDK's AdError keeps it for getDomain().
     */
    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdError getCause() {
        return cause;
    }
}
