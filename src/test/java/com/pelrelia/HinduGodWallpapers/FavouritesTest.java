/*
 * Exercises favourites end to end under Robolectric: each test launches the app through AppFlow,
 * hearts cards opened from the grid, then checks the toasts, the rows in Favourites.db, the heart
 * icons and the favourites list. The helpers cover the repeated steps: favourite hearts the top
 * card, twoFavourites stores two known images, listed counts the favourites grid and stored counts
 * the rows for one image. Each test expects to start with no favourites stored.
 */
package com.pelrelia.HinduGodWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.HinduGodWallpapers.Activity.DetailsActivity;
import com.pelrelia.HinduGodWallpapers.Activity.FavouritiesActivity;
import com.pelrelia.HinduGodWallpapers.Database.DatabaseHelper;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Favourites the top card of the cards opened on that tile. */
    private static void favourite(DetailsActivity grid, int position) {
        AppFlow.click(AppFlow.onTopCard(AppFlow.openCards(grid, position), R.id.Id_Favourite));
    }

    /** Stores bud7 and bud9, then opens the favourites screen. */
    private static FavouritiesActivity twoFavourites() throws Exception {
        DetailsActivity grid = AppFlow.launch();
        // Positions are zero-based, so tiles 6 and 8 are bud7 and bud9, the names that the removal
        // test checks.
        favourite(grid, 6);
        favourite(grid, 8);
        return AppFlow.openFavourites(grid);
    }

    private static int listed(FavouritiesActivity favourites) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) favourites.findViewById(R.id.Id_MainRecyclerView)).getAdapter();
        // An empty favourites screen may leave the grid with no adapter, so null is counted as 0
        // to let the empty case be asserted.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static int stored(DatabaseHelper favourites, int image, String name) {
        int rows = 0;
        Cursor cursor = favourites.GetAllUrls();
        while (cursor.moveToNext()) {
            // Only rows for this image are counted, and each must carry the expected name, so a
            // wrong name fails the test instead of being skipped.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("LargeImageUrl")) == image) {
                assertEquals(name, cursor.getString(cursor.getColumnIndexOrThrow("ImageName")));
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void heartStoresTheCardAndShowsItRed() throws Exception {
        DetailsActivity grid = AppFlow.launch();
        SwipingCardsActivity cards = AppFlow.openCards(grid, 3);

        AppFlow.click(AppFlow.onTopCard(cards, R.id.Id_Favourite));

        assertEquals("Added Favourite List..!", ShadowToast.getTextOfLatestToast());
        // Exactly one row: tile 3 is bud4, and one tap must store it once.
        assertEquals(1, stored(new DatabaseHelper(cards), R.drawable.bud4, "bud4"));
        assertEquals(View.VISIBLE, AppFlow.onTopCard(cards, R.id.Id_FavouriteRed).getVisibility());
        assertEquals(View.GONE, AppFlow.onTopCard(cards, R.id.Id_Favourite).getVisibility());

        // A newly opened cards screen on the same tile must show the red heart, while tile 4,
        // never stored, must not.
        SwipingCardsActivity again = AppFlow.openCards(grid, 3);
        assertEquals(View.VISIBLE, AppFlow.onTopCard(again, R.id.Id_FavouriteRed).getVisibility());
        assertEquals(View.GONE, AppFlow.onTopCard(AppFlow.openCards(grid, 4), R.id.Id_FavouriteRed).getVisibility());
    }

    @Test
    public void favouritesScreenListsTheStoredOnesOrSaysThereAreNone() throws Exception {
        DetailsActivity grid = AppFlow.launch();

        // With no rows stored, nothing is listed and a toast says so.
        assertEquals(0, listed(AppFlow.openFavourites(grid)));
        assertEquals("No favorites found..!", ShadowToast.getTextOfLatestToast());

        favourite(grid, 6);
        favourite(grid, 8);
        assertEquals(2, listed(AppFlow.openFavourites(grid)));
    }

    @Test
    public void tapOnAFavouriteOpensItsCardUnderTheFavouritesHeader() throws Exception {
        FavouritiesActivity favourites = twoFavourites();
        // Position 1 of the favourites list is bud9, the second image stored.
        SwipingCardsActivity cards = AppFlow.openCards(favourites, 1);

        assertEquals("Favourities", AppFlow.header(cards));
        // The list sent begins at the tapped image and both favourites remain, so the counter
        // reads 2/2.
        assertEquals("2/2", AppFlow.<TextView>onTopCard(cards, R.id.lbl_count).getText().toString());
        assertEquals(View.VISIBLE, AppFlow.onTopCard(cards, R.id.Id_FavouriteRed).getVisibility());
        // Tapping position 0 instead starts the list at bud7, so the start follows the tap.
        assertEquals(R.drawable.bud7, AppFlow.firstCard(AppFlow.tapTile(favourites, 0)));
    }

    @Test
    public void redHeartRemovesTheCardAndReturnsToTheFavourites() throws Exception {
        SwipingCardsActivity cards = AppFlow.openCards(twoFavourites(), 1);

        // On a stored card the red heart is the control that removes it.
        AppFlow.click(AppFlow.onTopCard(cards, R.id.Id_FavouriteRed));

        assertEquals("Removed From Favourite List..!", ShadowToast.getTextOfLatestToast());
        DatabaseHelper database = new DatabaseHelper(cards);
        assertEquals(0, stored(database, R.drawable.bud9, "bud9"));
        assertEquals(1, stored(database, R.drawable.bud7, "bud7"));
        // Removal finishes the cards and starts the favourites screen with
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing favourites screen comes back with the screens
        // above it cleared.
        assertTrue(cards.isFinishing());
        Intent back = shadowOf(cards).getNextStartedActivity();
        assertEquals(FavouritiesActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The reopened list reads the database again and holds only bud7.
        assertEquals(1, listed(AppFlow.open(FavouritiesActivity.class, back)));
    }
}
