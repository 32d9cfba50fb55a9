package com.pelrelia.HinduGodWallpapers.tinderswipingcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The swipe-card stack of the fling library, telling its activity when a touch goes down on it.
 */
public class SwipeFlingAdapterView extends com.lorentzos.flingswipe.SwipeFlingAdapterView {

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getContext() instanceof FlingCardListener.ActionDownInterface) {
            ((FlingCardListener.ActionDownInterface) getContext()).onActionDownPerform();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
