/*
 * Lists the saved favourite wallpapers from the local database in a two-column grid and opens the
 * swipe viewer on the tapped one. onCreate reuses the details layout, loads every row from
 * DatabaseHelper.GetAllUrls into DesignDetails items, then registers the tap handler and requests
 * a banner ad. The handler reads the same list field the adapter was built from, so grid positions
 * index straight into it. In this class the rows are read only during onCreate, so the grid shows
 * the table as it was when the screen was created.
 */
package com.pelrelia.HinduGodWallpapers.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pelrelia.HinduGodWallpapers.Adapter.DeatilsDesignsAdapter;
import com.pelrelia.HinduGodWallpapers.Database.DatabaseHelper;
import com.pelrelia.HinduGodWallpapers.Pojo.DesignDetails;
import com.pelrelia.HinduGodWallpapers.R;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import java.util.ArrayList;

public class FavouritiesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows bound to the grid. onCreate starts it empty, and it is replaced only when the cursor
     * has at least one row.
     */
    private ArrayList<DesignDetails> designDetailsArrayList;
    private DeatilsDesignsAdapter dashBoardAdapter;
    private RecyclerView MainRecyclerView;

    private void MainRecyclerViewItemClick(){
        try {
            // Adapter positions are used as indices into designDetailsArrayList, which assumes the
            // adapter was built from this same list in the same order.
            MainRecyclerView.addOnItemTouchListener(new DeatilsDesignsAdapter.RecyclerTouchListener(getApplicationContext(), MainRecyclerView, new DeatilsDesignsAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {

                    try {

                        Intent intent = new Intent(FavouritiesActivity.this, SwipingCardsActivity.class);

                        DesignDetails designDetails = new DesignDetails();
                        designDetails.setLargeImage(designDetailsArrayList.get(position).getLargeImage());
                        designDetails.setImageName(designDetailsArrayList.get(position).getImageName());
                        ArrayList<DesignDetails> filesToSend = new ArrayList<>(designDetailsArrayList);
                        filesToSend.remove(position);
                        filesToSend.add(0,designDetails);
                        // A copy of the list is reordered so the tapped item comes first, as in
                        // DetailsActivity. "position" carries the tapped index from before the
                        // move, so the receiver can tell where the item came from.
                        intent.putExtra("FILES_TO_SEND", filesToSend);
                        // A fixed title for the viewer, not taken from any collection header.
                        intent.putExtra("HeaderName", "Favourities");
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }));

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same banner setup as the details screen: the SDK starts with an empty callback, and the
     * request goes at once to the AdView with id adView.
     */
    private void loadBannerAdd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }

    /**
     * Reads every favourite row into DesignDetails and binds the grid. A null cursor does nothing,
     * and an empty one shows a toast. The cursor and the helper are closed afterwards.
     */
    public void FavouritiesMethod(){
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            Cursor cursor=dbHelper.GetAllUrls();
            if (cursor!=null){

                if (cursor.getCount()>0) {
                    designDetailsArrayList = new ArrayList<>();
                    // moveToFirst, then stepping until isAfterLast, visits each row once. With 3
                    // rows the loop body runs 3 times and the list ends with 3 items.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Columns are found by name, and getColumnIndexOrThrow throws
                        // IllegalArgumentException if one is missing. The image is read as an int
                        // drawable ID, the same type DetailsActivity stores in DesignDetails.
                        int largeImage = cursor.getInt(cursor.getColumnIndexOrThrow("LargeImageUrl"));
                        String ImageName = cursor.getString(cursor.getColumnIndexOrThrow("ImageName"));

                        DesignDetails designDetails = new DesignDetails();
                        designDetails.setLargeImage(largeImage);
                        designDetails.setImageName(ImageName);
                        designDetailsArrayList.add(designDetails);

                        cursor.moveToNext();
                    }

                    dashBoardAdapter = new DeatilsDesignsAdapter(this,designDetailsArrayList);
                    RecyclerView.LayoutManager cdLayoutManager = new GridLayoutManager(this, 2);
                    MainRecyclerView.setLayoutManager(cdLayoutManager);
                    MainRecyclerView.setHasFixedSize(true);
                    MainRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    MainRecyclerView.setAdapter(dashBoardAdapter);
                    dashBoardAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(this,"No favorites found..!",Toast.LENGTH_SHORT).show();
                }
                // Runs after both the populated and the empty branch, so the cursor is released
                // either way.
                cursor.close();
            }
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            // Reuses the details layout, which supplies the RecyclerView and the AdView this class
            // looks up.
            setContentView(R.layout.activity_details);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            designDetailsArrayList = new ArrayList<>();
            MainRecyclerView = findViewById(R.id.Id_MainRecyclerView);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
            // The grid is filled before the tap handler is added, though the handler reads the
            // list field only when a tap happens.
            FavouritiesMethod();
            MainRecyclerViewItemClick();
            loadBannerAdd();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_uploaddata, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
