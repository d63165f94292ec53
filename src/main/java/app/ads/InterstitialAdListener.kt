package app.ads

/** Told about the interstitial ad's events; InterstitialAdManager keeps none. */
interface InterstitialAdListener
