/*
 * Binds a list of DesignDetails to grid tiles, each tile loading its image with Glide from the
 * item's drawable resource id. Taps are handled outside the adapter: RecyclerTouchListener, once
 * added to a RecyclerView as an item touch listener, finds the tile under a single tap and reports
 * its adapter position to the ClickListener the screen supplies.
 */
package com.pelrelia.HinduGodWallpapers.Adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrelia.HinduGodWallpapers.Pojo.DesignDetails;
import com.pelrelia.HinduGodWallpapers.R;

import java.util.ArrayList;

/**
 * Grid tiles, one wallpaper each. Taps are reported through RecyclerTouchListener rather than
 * per-tile click handlers.
 */
public class DeatilsDesignsAdapter extends RecyclerView.Adapter<DeatilsDesignsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private final ArrayList<DesignDetails> designDetailsArrayList;

    public DeatilsDesignsAdapter(Context context, ArrayList<DesignDetails> designDetailsArrayList) {
        this.context = context;
        this.designDetailsArrayList = designDetailsArrayList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView designImage;

        public MyViewHolder(View view) {
            super(view);
            designImage = view.findViewById(R.id.Id_DesignImage);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the tile its layout params from the
        // grid while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_design, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Glide cancels any earlier request into the same ImageView, so a recycled holder does not
        // end up showing the previous item's image.
        Glide.with(context).load(designDetailsArrayList.get(position).getLargeImage()).into(holder.designImage);
    }

    @Override
    public int getItemCount() {
        return designDetailsArrayList.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Turns a single tap on a tile into ClickListener.onClick with the tile's adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            this.clickListener = clickListener;
            // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent is true on the
            // lifting event of a tap and not for drags or flings.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Events over empty space never reach the detector, so a tap between tiles reports
            // nothing.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a child that is
                // being removed; that value is passed on as is.
                clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the grid still scrolls and the tile
            // still receives the touch; that is why the two overrides below do nothing.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
