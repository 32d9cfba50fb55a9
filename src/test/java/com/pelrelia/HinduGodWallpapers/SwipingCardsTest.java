/*
 * Checks the swipe-card screen opened from the grid: the card list that a tap sends, the counter
 * and interstitial pace of swipes, and the set-as-wallpaper, share and save-as controls. Taps and
 * swipes are sent as real touch events through AppFlow; interstitial showings are counted from the
 * log line written by show, and open database connections are counted from the process's file
 * descriptors.
 */
package com.pelrelia.HinduGodWallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.pelrelia.HinduGodWallpapers.Activity.DetailsActivity;
import com.pelrelia.HinduGodWallpapers.ProjectUtils.ProjectMethods;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SwipingCardsTest {

    private static String counter(SwipingCardsActivity cards) {
        return AppFlow.<TextView>onTopCard(cards, R.id.lbl_count).getText().toString();
    }

    /** The files that the process holds open on the favourites database: one per open connection. */
    private static long openConnections(Context context) throws IOException {
        // Both sides are compared as canonical paths, so a symbolic link or a relative part cannot
        // hide a match.
        String database = context.getDatabasePath("Favourites.db").getCanonicalPath();
        long open = 0;
        // /proc/self/fd holds one link per open descriptor of this process; it needs a Linux-style
        // /proc, and elsewhere listFiles returns null.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(database)) {
                open++;
            }
        }
        return open;
    }

    @Test
    public void tapOpensTheCardsOnThatWallpaper() throws Exception {
        DetailsActivity grid = AppFlow.launch();

        Intent intent = AppFlow.tapTile(grid, 3);
        // The list starts at the tapped image, tile 3 being bud4, yet still holds all 100
        // wallpapers.
        assertEquals(R.drawable.bud4, AppFlow.firstCard(intent));
        assertEquals(100, ((ArrayList<?>) intent.getSerializableExtra("FILES_TO_SEND")).size());
        SwipingCardsActivity cards = AppFlow.open(SwipingCardsActivity.class, intent);
        assertEquals(grid.getString(R.string.Collection1), AppFlow.header(cards));
        // The counter starts at the full count whichever tile was tapped.
        assertEquals("100/100", counter(cards));

        // Tile 0 starts the list at bud1, so the start follows the tap and is not a fixed image.
        assertEquals(R.drawable.bud1, AppFlow.firstCard(AppFlow.tapTile(grid, 0)));
    }

    @Test
    public void swipesCountDownAndShowTheInterstitialEveryFifth() throws Exception {
        SwipingCardsActivity cards = AppFlow.openCards(AppFlow.launch(), 0);
        String shown = "Interstitial ad shown on SwipingCardsActivity";

        // Each swipe lowers the counter by one; the first also logs "bingo" once.
        AppFlow.swipeLeft(cards);
        assertEquals("99/100", counter(cards));
        assertEquals(1, AppFlow.logged("bingo"));
        for (int i = 0; i < 3; i++) {
            AppFlow.swipeLeft(cards);
        }
        assertEquals(0, AppFlow.logged(shown));
        // The fifth swipe, reaching 95/100, shows the first interstitial; swipes one to four show
        // none.
        AppFlow.swipeLeft(cards);
        assertEquals("95/100", counter(cards));
        assertEquals(1, AppFlow.logged(shown));

        ConnectivityManager network = (ConnectivityManager) cards.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network info, the next five swipes, the tenth among them, show no ad.
        shadowOf(network).setActiveNetworkInfo(null);
        for (int i = 0; i < 5; i++) {
            AppFlow.swipeLeft(cards);
        }
        assertEquals(1, AppFlow.logged(shown));
        shadowOf(network).setActiveNetworkInfo(online);
        // Online again, the very next swipe, the eleventh, shows the ad, so a showing missed while
        // offline comes at once and does not wait for the fifteenth.
        AppFlow.swipeLeft(cards);
        assertEquals(2, AppFlow.logged(shown));
        // After eleven swipes, no connection to Favourites.db may be left open.
        assertEquals(0, openConnections(cards));
    }

    @Test
    public void setAsWallpaperHandsTheCardToWallpaperManager() throws Exception {
        SwipingCardsActivity cards = AppFlow.openCards(AppFlow.launch(), 3);

        AppFlow.click(AppFlow.onTopCard(cards, R.id.Id_SetasWallpaper));

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(cards);
        // The bitmap set as the home-screen wallpaper (FLAG_SYSTEM) must match the decoded bud4
        // drawable pixel for pixel.
        assertTrue(BitmapFactory.decodeResource(cards.getResources(), R.drawable.bud4)
                .sameAs(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheImageAndTheStoreLink() throws Exception {
        SwipingCardsActivity cards = AppFlow.openCards(AppFlow.launch(), 3);

        AppFlow.click(AppFlow.onTopCard(cards, R.id.Id_ShareWallpaper));

        Intent chooser = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND that carries the image as EXTRA_STREAM and text ending
        // in the store query for this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + cards.getPackageName()));
    }

    @Test
    public void saveAsCopiesTheWallpaperIntoTheAppFolder() throws Exception {
        SwipingCardsActivity cards = AppFlow.openCards(AppFlow.launch(), 0);
        File folder = new File(ProjectMethods.getMainDirectoryPath(cards));
        // The folder must not exist yet, so saveAs has to create it.
        assertFalse(folder.exists());

        assertTrue(cards.saveAs(R.drawable.bud1, "bud1.png"));

        // Bytes are compared with the raw resource, so saveAs must copy the file unchanged rather
        // than re-encode a bitmap.
        byte[] wallpaper = cards.getResources().openRawResource(R.drawable.bud1).readAllBytes();
        assertArrayEquals(wallpaper, Files.readAllBytes(new File(folder, "bud1.png").toPath()));
    }
}
