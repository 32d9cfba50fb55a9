/*
 * Holds helpers shared by the screens: the interstitial slot that SplashActivity fills, a network
 * check, the empty-list toast and the path of the folder for saved wallpapers.
 */
package com.pelrelia.HinduGodWallpapers.ProjectUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

public class ProjectMethods {

    /**
     * The interstitial that the launcher loads and the screens show.
     */
    public static InterstitialAd fullScreenAd;

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which reads as offline
        // here.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void DisplayToast(Context context) {
        Toast.makeText(context, "No wallpapers found..!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's folder for saved wallpapers.
     */
    public static String getMainDirectoryPath(Context context) {
        // Only builds the path; the folder is not created here, and getExternalFilesDir can return
        // null when external storage is unavailable.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Wallpapers").getPath();
    }
}
