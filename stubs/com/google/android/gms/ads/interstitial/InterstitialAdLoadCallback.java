/* Stand-in for Google Mobile Ads, which is not served: no ads are fetched or drawn. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
