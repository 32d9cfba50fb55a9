/*
 * Shows a swipeable stack of image cards whose list arrives in the launching intent. Each card can
 * be marked or unmarked as a favourite in a database, shared, or set as the wallpaper. onCreate
 * reads the header and the list, then hands that same list object to MyAppAdapter and installs a
 * fling listener. Each left or right exit removes index 0 from the shared list, refreshes the
 * adapter and bumps CountAdd, which getView checks before showing a full-screen ad. The static
 * adapter and holder fields let the static removeBackground reach the views most recently bound.
 */
package com.pelrelia.HinduGodWallpapers.tinderswipingcards;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelrelia.HinduGodWallpapers.Activity.FavouritiesActivity;
import com.pelrelia.HinduGodWallpapers.Database.DatabaseHelper;
import com.pelrelia.HinduGodWallpapers.Pojo.DesignDetails;
import com.pelrelia.HinduGodWallpapers.ProjectUtils.ProjectMethods;
import com.pelrelia.HinduGodWallpapers.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The ActionDownInterface callback here only writes a log line.
 */
public class SwipingCardsActivity extends AppCompatActivity implements FlingCardListener.ActionDownInterface {

    /**
     * Text of the "HeaderName" intent extra, shown in the custom action bar view.
     */
    private String Header = "";

    /**
     * Swipes since the last ad shown from getView. It rises by one on every card exit and returns
     * to 0 only when getView runs its ad branch with a network.
     */
    private int CountAdd = 0;
    /**
     * Total card count, fixed in onCreate before any swipe, so the label reads remaining over
     * total. For example, 10 cards after 3 swipes shows "7/10".
     */
    private int SizeofList = 0;
    /**
     * Same object as the adapter's cardList, so removing from it shrinks what the adapter shows.
     */
    private ArrayList<DesignDetails> designDetailsArrayList;

    private SwipeFlingAdapterView flingContainer;
    /**
     * Static so removeBackground can reach it. It is null until onCreate assigns it.
     */
    public static MyAppAdapter myAppAdapter;
    /**
     * Overwritten on every getView call, so it holds the holder of the row bound last.
     */
    public static ViewHolder viewHolder;

    /**
     * Turns a drawable resource id into a Bitmap and inserts it into MediaStore to get a content
     * Uri. It then sends ACTION_SEND with that image and the store link through a chooser. Any
     * failure along the way is only printed, so no chooser appears.
     */
    private void OpenImageSharing(int Image, String ImageName) {
        try {
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

            Bitmap b = BitmapFactory.decodeResource(getResources(), Image);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(SwipingCardsActivity.this.getContentResolver(), b, ImageName, null);
            Uri imageUri = Uri.parse(path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
            startActivity(Intent.createChooser(shareIntent, "Select"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The resource must decode to a BitmapDrawable, because the cast below throws otherwise. The
     * screen size is read from the default display and passed as the desired dimensions after the
     * bitmap is set.
     */
    public void ChangeWallpaper(int SelectedImage) {
        try {
            final DisplayMetrics metrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int height = metrics.heightPixels;
            int width = metrics.widthPixels;

            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(SwipingCardsActivity.this);

            // Only an IOException is handled here, so the ad below still runs after it, with no
            // success toast. Any other exception skips both.
            try {
                myWallpaperManager.setBitmap(((BitmapDrawable) SwipingCardsActivity.this.getResources().getDrawable(SelectedImage)).getBitmap());
                myWallpaperManager.suggestDesiredDimensions(width, height);
                Toast.makeText(SwipingCardsActivity.this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // This ad is shown independently of CountAdd, which is left unchanged here.
            if (ProjectMethods.haveNetworkConnection(SwipingCardsActivity.this)) {
                if (ProjectMethods.fullScreenAd != null) {
                    ProjectMethods.fullScreenAd.show(SwipingCardsActivity.this);

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActionDownPerform() {
        Log.e("action", "bingo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so this and the fullscreen
        // flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.swiping_card_activity);

        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing "HeaderName" key leaves the header text null.
        Header = getIntent().getExtras().getString("HeaderName");

        LayoutInflater inflator = this.getLayoutInflater();
        View v = inflator.inflate(R.layout.actionbar_custom_swiping, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        TextView HeaderName = v.findViewById(R.id.Id_HeaderTextName);
        HeaderName.setText(Header);// setting your header name in action bar.

        // The custom view fills the bar and is centred. The default title is hidden so only this
        // text shows.
        getSupportActionBar().setCustomView(v, params);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        }

        flingContainer = findViewById(R.id.frame);

        designDetailsArrayList = new ArrayList<>();

        // The list from the "FILES_TO_SEND" extra replaces the one created above. It must be
        // present, because size() is called on it next.
        designDetailsArrayList = (ArrayList<DesignDetails>) getIntent().getSerializableExtra("FILES_TO_SEND");

        SizeofList = designDetailsArrayList.size();

        // The adapter receives this very list, which is why removals in the exit callbacks are
        // visible to it.
        myAppAdapter = new MyAppAdapter(designDetailsArrayList, SwipingCardsActivity.this);
        flingContainer.setAdapter(myAppAdapter);
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

                                            // The list is trimmed in the exit callbacks instead,
                                            // so nothing happens here. Nothing refills the stack
                                            // when it runs low either.
                                            @Override
                                            public void removeFirstObjectInAdapter() {

                                            }

                                            @Override
                                            public void onLeftCardExit(Object dataObject) {
                                                // The top card is always index 0. Removing it and
                                                // notifying makes the next entry the top card, and
                                                // CountAdd counts the swipe for the ad check in
                                                // getView.
                                                designDetailsArrayList.remove(0);
                                                myAppAdapter.notifyDataSetChanged();
                                                CountAdd = CountAdd + 1;
                                            }

                                            @Override
                                            public void onRightCardExit(Object dataObject) {
                                                // A right swipe has the same effect as a left swipe:
                                                // there is no separate like or dislike handling.
                                                designDetailsArrayList.remove(0);
                                                myAppAdapter.notifyDataSetChanged();
                                                CountAdd = CountAdd + 1;
                                            }

                                            @Override
                                            public void onAdapterAboutToEmpty(int itemsInAdapter) {

                                            }

                                            @Override
                                            public void onScroll(float scrollProgressPercent) {
                                            }
                                        }

        );

    }


    /**
     * The action bar up arrow simply finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * background is static, so every holder shares one slot, which getView overwrites with the
     * background of the row inflated last.
     */
    public static class ViewHolder {
        public static FrameLayout background;
        public ImageView cardImage;


    }

    /**
     * Hides that last-inflated row's background and rebinds the cards. It needs onCreate to have
     * assigned myAppAdapter and getView to have inflated at least one row.
     */
    public static void removeBackground() {
        ViewHolder.background.setVisibility(View.GONE);
        myAppAdapter.notifyDataSetChanged();
    }


    /**
     * An inner class, so it reads and writes the activity's CountAdd and SizeofList and calls its
     * share and wallpaper methods directly.
     */
    public class MyAppAdapter extends BaseAdapter {
        private ImageButton Id_Favourite;
        private ImageButton Id_FavouriteRed;
        private ImageButton Id_ShareWallpaper;
        private ImageButton Id_SetasWallpaper;
        private TextView lblCount;

        public List<DesignDetails> cardList;
        public List<DesignDetails> DummyList;


        Context context;


        /**
         * cardList and DummyList both refer to the caller's list, not to copies.
         */
        private MyAppAdapter(List<DesignDetails> cards, Context context) {
            this.cardList = cards;
            this.DummyList = cards;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count drops by one on each swipe, because the list is shared with the activity.
            return cardList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the DesignDetails at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = convertView;


            // Inflates only when no recycled view is offered. The holder is stored as the view's
            // tag so later binds of that view can reuse it.
            if (rowView == null) {
                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.item, parent, false);
                // configure view holder
                viewHolder = new ViewHolder();
                ViewHolder.background = rowView.findViewById(R.id.background);
                viewHolder.cardImage = rowView.findViewById(R.id.cardImage);
                rowView.setTag(viewHolder);


            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }
            // The button fields are assigned from the row being bound, inflated or recycled.
            Id_Favourite = rowView.findViewById(R.id.Id_Favourite);
            Id_FavouriteRed = rowView.findViewById(R.id.Id_FavouriteRed);
            Id_ShareWallpaper = rowView.findViewById(R.id.Id_ShareWallpaper);
            Id_SetasWallpaper = rowView.findViewById(R.id.Id_SetasWallpaper);
            lblCount = rowView.findViewById(R.id.lbl_count);
            // Resetting to the grey heart first keeps a recycled row from keeping the red heart of
            // its previous card. The database scan below switches it back when needed.
            Id_Favourite.setVisibility(View.VISIBLE);
            Id_FavouriteRed.setVisibility(View.GONE);


            // getLargeImage yields an int, which is compared with the database column below and
            // used as a resource id by the share and wallpaper actions.
            Glide.with(SwipingCardsActivity.this).load(cardList.get(position).getLargeImage()).into(viewHolder.cardImage);
            lblCount.setText(cardList.size() + "/" + SizeofList);

            // Five or more swipes since the last ad. Offline, CountAdd is not reset, so the ad
            // shows on the first card after that with a network.
            if (CountAdd >= 5) {

                if (ProjectMethods.haveNetworkConnection(SwipingCardsActivity.this)) {
                    if (ProjectMethods.fullScreenAd != null) {
                        ProjectMethods.fullScreenAd.show(SwipingCardsActivity.this);

                    }

                    CountAdd = 0;
                }
            }

            DatabaseHelper databaseHelper = new DatabaseHelper(SwipingCardsActivity.this);
            // Walks every stored favourite row. Any row whose LargeImageUrl equals this card's
            // image switches it to the red heart, and duplicates change nothing further.
            Cursor res = databaseHelper.GetAllUrls();

            if (res != null && res.getCount() > 0) {
                res.moveToFirst();
                while (!res.isAfterLast()) {
                    int largeImage = res.getInt(res.getColumnIndexOrThrow("LargeImageUrl"));


                    if (largeImage == cardList.get(position).getLargeImage()) {
                        Id_Favourite.setVisibility(View.GONE);
                        Id_FavouriteRed.setVisibility(View.VISIBLE);

                    }
                    res.moveToNext();
                }
            }
            // The cursor and the helper are opened and closed on every bind, so nothing stays open
            // between calls.
            if (res != null) {
                res.close();
            }
            databaseHelper.close();


            // Each listener captures the position bound at this call, so it acts on that card's
            // entry in cardList, and this card's own hearts: the fields hold those of the card
            // inflated last, which lies under the top card.
            final ImageButton favourite = Id_Favourite;
            final ImageButton favouriteRed = Id_FavouriteRed;
            Id_Favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        DatabaseHelper databaseHelper = new DatabaseHelper(SwipingCardsActivity.this);
                        // On a false result the grey heart stays visible. notifyDataSetChanged
                        // then rebinds the rows, which re-reads the favourites table.
                        boolean inserted = databaseHelper.Insert_ImageUrls(cardList.get(position).getLargeImage(), cardList.get(position).getImageName());

                        if (inserted) {

                            Toast.makeText(SwipingCardsActivity.this, "Added Favourite List..!", Toast.LENGTH_SHORT).show();
                            favourite.setVisibility(View.GONE);
                            favouriteRed.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();

                        } else {
                            favourite.setVisibility(View.VISIBLE);
                            favouriteRed.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Id_ShareWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OpenImageSharing(cardList.get(position).getLargeImage(), cardList.get(position).getImageName());

                }
            });

            Id_SetasWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeWallpaper(cardList.get(position).getLargeImage());

                }
            });


            // Deletes the card from favourites, then opens FavouritiesActivity with CLEAR_TOP and
            // finishes this screen, so the list of favourites is shown again.
            Id_FavouriteRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DatabaseHelper databaseHelper = new DatabaseHelper(SwipingCardsActivity.this);
                        databaseHelper.DeleteUrlFromFavourite(cardList.get(position).getLargeImage());
                        Toast.makeText(SwipingCardsActivity.this, "Removed From Favourite List..!", Toast.LENGTH_SHORT).show();

                        favouriteRed.setVisibility(View.GONE);
                        favourite.setVisibility(View.VISIBLE);

                        notifyDataSetChanged();

                        Intent GoFavList = new Intent(SwipingCardsActivity.this, FavouritiesActivity.class);
                        GoFavList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(GoFavList);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            return rowView;
        }
    }


    /**
     * Copies a raw resource into the app's main directory under Filename and returns true only
     * when both the read and the write finish without an exception. The buffer is sized from
     * available() and filled with one read.
     */
    public boolean saveAs(int fileID, String Filename) {
        Resources resources = getResources();
        InputStream inputStream = resources.openRawResource(fileID);
        byte[] buffer;
        try {
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            return false;
        }
        String mainDir = ProjectMethods.getMainDirectoryPath(this);
        // The trailing slash lets Filename be appended directly. The directory is created first
        // when absent.
        String saveLoc = mainDir + "/";
        if (!new File(saveLoc).exists()) {
            new File(saveLoc).mkdirs();
        }

        FileOutputStream outStream;
        try {
            // A missing directory or unwritable path ends here with false. The stream is not
            // closed on that path.
            outStream = new FileOutputStream(saveLoc + Filename);
            outStream.write(buffer);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }

        return true;
    }
}
