package com.pelrelia.HinduGodWallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.HinduGodWallpapers.Activity.DetailsActivity;
import com.pelrelia.HinduGodWallpapers.Activity.FavouritiesActivity;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipeFlingAdapterView;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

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
        tap(grid, grid.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the favourites screen through the header's button. */
    static FavouritiesActivity openFavourites(DetailsActivity grid) {
        click(grid.getSupportActionBar().getCustomView().findViewById(R.id.Id_ShowFavourities));
        return open(FavouritiesActivity.class, shadowOf(grid).getNextStartedActivity());
    }

    static SwipingCardsActivity openCards(Activity screen, int position) {
        return open(SwipingCardsActivity.class, tapTile(screen, position));
    }

    /** A finger going down and up on the middle of view, sent to its parent. */
    static void tap(View parent, View view) {
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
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
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x - stack.getWidth(), y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x - stack.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view with that id on the top card. */
    static <T extends View> T onTopCard(SwipingCardsActivity cards, int id) {
        return ((SwipeFlingAdapterView) cards.findViewById(R.id.frame)).getSelectedView().findViewById(id);
    }

    static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }
}
