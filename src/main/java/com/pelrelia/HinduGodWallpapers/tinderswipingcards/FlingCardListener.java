package com.pelrelia.HinduGodWallpapers.tinderswipingcards;

public class FlingCardListener {

    /**
     * Told by SwipeFlingAdapterView when a touch goes down on the card stack.
     */
    public interface ActionDownInterface {
        void onActionDownPerform();
    }
}
