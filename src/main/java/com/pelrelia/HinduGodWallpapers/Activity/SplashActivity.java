/*
 * Starts loading the interstitial into ProjectMethods.fullScreenAd for later screens to show, then
 * opens DetailsActivity with the Collection1 name as its "HeaderName" extra and finishes at once,
 * so the splash never stays on the back stack.
 */
package com.pelrelia.HinduGodWallpapers.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelrelia.HinduGodWallpapers.ProjectUtils.ProjectMethods;
import com.pelrelia.HinduGodWallpapers.R;

/**
 * The app's start: loads the interstitial that the screens show, then opens the grid of
 * Collection1.
 */
public class SplashActivity extends Activity {

    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load is not awaited: only onAdLoaded is overridden, so fullScreenAd stays unset here
        // until a load succeeds, and the grid may open before it does.
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ProjectMethods.fullScreenAd = interstitialAd;
            }
        });
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("HeaderName", getString(R.string.Collection1));
        startActivity(intent);
        // Finishing after startActivity means Back from the grid leaves the app instead of
        // returning to this screen.
        finish();
    }
}
