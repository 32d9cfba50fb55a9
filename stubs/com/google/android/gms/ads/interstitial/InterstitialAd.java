/* Stand-in for Google Mobile Ads, which is not served: no ads are fetched or drawn. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** load hands an ad to the callback at once; show only logs, so a run can tell it was shown. */
public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("Ads", "Interstitial ad shown on " + activity.getClass().getSimpleName());
    }
}
