/*
 * Checks the collection grid reached from the launcher: its header, favourites button, 100 tiles
 * in two columns, the banner and the interstitial, the up arrow on each screen, and how a grid
 * behaves with no wallpapers or no network.
 */
package com.pelrelia.HinduGodWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;


import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.HinduGodWallpapers.Activity.DetailsActivity;
import com.pelrelia.HinduGodWallpapers.Activity.FavouritiesActivity;
import com.pelrelia.HinduGodWallpapers.ProjectUtils.ProjectMethods;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridTest {

    @Test
    public void launcherOpensTheCollectionGrid() throws Exception {
        DetailsActivity grid = AppFlow.launch();

        assertEquals(grid.getString(R.string.Collection1), AppFlow.header(grid));
        assertNotNull(grid.getSupportActionBar().getCustomView().findViewById(R.id.Id_ShowFavourities));
        RecyclerView tiles = grid.findViewById(R.id.Id_MainRecyclerView);
        assertEquals(100, tiles.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        // AdView.loadAd writes this log line, so one line means the banner was asked to load
        // exactly once.
        assertEquals(1, AppFlow.logged("Banner ad loaded"));
        // InterstitialAd.load calls onAdLoaded at once, so SplashActivity has filled the slot
        // before the grid opens.
        assertNotNull(ProjectMethods.fullScreenAd);
    }

    @Test
    public void upArrowClosesEachScreenAndTheMenuInflates() throws Exception {
        DetailsActivity grid = AppFlow.launch();
        FavouritiesActivity favourites = AppFlow.openFavourites(grid);
        SwipingCardsActivity cards = AppFlow.openCards(grid, 0);

        // Both screens must return true from onCreateOptionsMenu so that their menus are shown.
        assertTrue(grid.onCreateOptionsMenu(new RoboMenu(grid)));
        assertTrue(favourites.onCreateOptionsMenu(new RoboMenu(favourites)));
        // android.R.id.home is the item id of the up arrow; each of the three screens must finish
        // when it is clicked.
        for (Activity screen : new Activity[]{grid, favourites, cards}) {
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void harmlessMistakesLeaveTheScreenUsable() throws Exception {
        DetailsActivity grid = AppFlow.launch();
        // Reflection with setAccessible reaches FetchSubMenuData whatever its access; the empty
        // arrays give it no wallpapers.
        Method fetch = DetailsActivity.class.getDeclaredMethod("FetchSubMenuData", int[].class, String[].class);
        fetch.setAccessible(true);
        fetch.invoke(grid, new int[0], new String[0]);
        // An empty collection raises the "No wallpapers found..!" toast, and the grid shows the
        // interstitial once.
        assertEquals("No wallpapers found..!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppFlow.logged("Interstitial ad shown on DetailsActivity"));

        // With no active network, a grid opened for another header gets no adapter and shows no
        // further interstitial, so the count stays at 1.
        shadowOf((ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DetailsActivity other = AppFlow.open(DetailsActivity.class, new Intent().putExtra("HeaderName", "Another collection"));
        assertNull(((RecyclerView) other.findViewById(R.id.Id_MainRecyclerView)).getAdapter());
        assertEquals(1, AppFlow.logged("Interstitial ad shown on DetailsActivity"));
    }
}
