package com.pelrelia.HinduGodWallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.HinduGodWallpapers.Activity.DetailsActivity;
import com.pelrelia.HinduGodWallpapers.Activity.FavouritiesActivity;
import com.pelrelia.HinduGodWallpapers.Pojo.DesignDetails;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipeFlingAdapterView;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

/** The app's screens as a user reaches them: from the launcher, by taps and swipes. */
final class AppFlow {

    private AppFlow() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the launcher activity that the manifest names and opens the screen it starts. */
    static DetailsActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        return open(DetailsActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** Taps the grid's tile at that position and returns the intent that the tap started. */
    static Intent tapTile(Activity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.Id_MainRecyclerView);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        touch(grid, tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The drawable of the card that a started cards screen opens on. */
    static int firstCard(Intent intent) {
        return ((ArrayList<DesignDetails>) intent.getSerializableExtra("FILES_TO_SEND")).get(0).getLargeImage();
    }

    /** Opens the favourites screen through the header's button. */
    static FavouritiesActivity openFavourites(DetailsActivity grid) {
        click(grid.getSupportActionBar().getCustomView().findViewById(R.id.Id_ShowFavourities));
        return open(FavouritiesActivity.class, shadowOf(grid).getNextStartedActivity());
    }

    /** The text of the header in the screen's action bar. */
    static String header(AppCompatActivity screen) {
        return ((TextView) screen.getSupportActionBar().getCustomView().findViewById(R.id.Id_HeaderTextName)).getText().toString();
    }

    static SwipingCardsActivity openCards(Activity screen, int position) {
        return open(SwipingCardsActivity.class, tapTile(screen, position));
    }

    /** A finger going down at (x, y) on view, moving dx to the side and lifting; then it settles. */
    static void touch(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the view and lets the screen redraw. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the top card off to the left, as a finger would, and lets it fly out. */
    static void swipeLeft(SwipingCardsActivity cards) {
        View stack = cards.findViewById(R.id.frame);
        touch(stack, stack.getWidth() / 2f, stack.getHeight() / 2f, -stack.getWidth());
    }

    /** The view with that id on the top card. */
    static <T extends View> T onTopCard(SwipingCardsActivity cards, int id) {
        return ((SwipeFlingAdapterView) cards.findViewById(R.id.frame)).getSelectedView().findViewById(id);
    }

    static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }
}
