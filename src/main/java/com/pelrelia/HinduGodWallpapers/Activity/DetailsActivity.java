/*
 * Shows one wallpaper collection as a two-column grid and opens a swipeable viewer on the tapped
 * image. onCreate sets up a full-screen window and a custom action bar titled by the "HeaderName"
 * extra. It fills the grid only when that header matches the Collection1 string resource, pairing
 * each drawable ID with its name in a DesignDetails item. The list field that feeds the adapter is
 * also read by the tap handler, which sends a reordered copy plus the header to
 * SwipingCardsActivity. Each creation requests a banner ad, and the shared full-screen ad in
 * ProjectMethods is shown when a network is available.
 */
package com.pelrelia.HinduGodWallpapers.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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
import com.pelrelia.HinduGodWallpapers.Pojo.DesignDetails;
import com.pelrelia.HinduGodWallpapers.ProjectUtils.ProjectMethods;
import com.pelrelia.HinduGodWallpapers.R;
import com.pelrelia.HinduGodWallpapers.tinderswipingcards.SwipingCardsActivity;

import java.util.ArrayList;

public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Items bound to the grid. The tap handler indexes this list by adapter position, so it must
     * keep the adapter's order. onCreate starts it empty and FetchSubMenuData replaces it.
     */
    private ArrayList<DesignDetails> designDetailsArrayList;
    private DeatilsDesignsAdapter dashBoardAdapter;
    /**
     * Collection title from the launching intent: it labels the action bar, selects which arrays
     * are loaded and is passed on to the viewer.
     */
    private String HeaderValue="";
    private RecyclerView MainRecyclerView;
    /**
     * Drawable IDs in display order. Entry i pairs with Collection1Names[i], and both arrays hold
     * 100 entries.
     */
    private final int[] Collection1 = {
            R.drawable.bud1,
            R.drawable.bud2,
            R.drawable.bud3,
            R.drawable.bud4,
            R.drawable.bud5,
            R.drawable.bud6,
            R.drawable.bud7,
            R.drawable.bud8,
            R.drawable.bud9,
            R.drawable.bud10,
            R.drawable.bud11,
            R.drawable.bud12,
            R.drawable.bud13,
            R.drawable.bud14,
            R.drawable.bud15,
            R.drawable.bud16,
            R.drawable.bud17,
            R.drawable.bud18,
            R.drawable.bud19,
            R.drawable.bud20,
            R.drawable.bud21,
            R.drawable.bud22,
            R.drawable.bud23,
            R.drawable.bud24,
            R.drawable.bud25,
            R.drawable.bud26,
            R.drawable.bud27,
            R.drawable.bud28,
            R.drawable.bud29,
            R.drawable.bud30,
            R.drawable.bud31,
            R.drawable.bud32,
            R.drawable.bud33,
            R.drawable.bud34,
            R.drawable.bud35,
            R.drawable.bud36,
            R.drawable.bud37,
            R.drawable.bud38,
            R.drawable.bud39,
            R.drawable.bud40,
            R.drawable.bud41,
            R.drawable.bud42,
            R.drawable.bud43,
            R.drawable.bud44,
            R.drawable.bud45,
            R.drawable.bud46,
            R.drawable.bud47,
            R.drawable.bud48,
            R.drawable.bud49,
            R.drawable.bud50,
            R.drawable.bud51,
            R.drawable.bud52,
            R.drawable.bud53,
            R.drawable.bud54,
            R.drawable.bud55,
            R.drawable.bud56,
            R.drawable.bud57,
            R.drawable.bud58,
            R.drawable.bud59,
            R.drawable.bud60,
            R.drawable.bud61,
            R.drawable.bud62,
            R.drawable.bud63,
            R.drawable.bud64,
            R.drawable.bud65,
            R.drawable.bud66,
            R.drawable.bud67,
            R.drawable.bud68,
            R.drawable.bud69,
            R.drawable.bud70,
            R.drawable.bud71,
            R.drawable.bud72,
            R.drawable.bud73,
            R.drawable.bud74,
            R.drawable.bud75,
            R.drawable.bud76,
            R.drawable.bud77,
            R.drawable.bud78,
            R.drawable.bud79,
            R.drawable.bud80,
            R.drawable.bud81,
            R.drawable.bud82,
            R.drawable.bud83,
            R.drawable.bud84,
            R.drawable.bud85,
            R.drawable.bud86,
            R.drawable.bud87,
            R.drawable.bud88,
            R.drawable.bud89,
            R.drawable.bud90,
            R.drawable.bud91,
            R.drawable.bud92,
            R.drawable.bud93,
            R.drawable.bud94,
            R.drawable.bud95,
            R.drawable.bud96,
            R.drawable.bud97,
            R.drawable.bud98,
            R.drawable.bud99,
            R.drawable.bud100
    };
    /**
     * Names stored with each image, so this array must keep the same length and order as
     * Collection1.
     */
    private final String[] Collection1Names = {
            "bud1","bud2","bud3","bud4","bud5",
            "bud6","bud7","bud8","bud9","bud10",
            "bud11","bud12","bud13","bud14","bud15",
            "bud16","bud17","bud18","bud19","bud20",
            "bud21","bud22","bud23","bud24","bud25",
            "bud26","bud27","bud28","bud29","bud30",
            "bud31","bud32","bud33","bud34","bud35",
            "bud36","bud37","bud38","bud39","bud40",
            "bud41","bud42","bud43","bud44","bud45",
            "bud46","bud47","bud48","bud49","bud50",
            "bud51","bud52","bud53","bud54","bud55",
            "bud56","bud57","bud58","bud59","bud60",
            "bud61","bud62","bud63","bud64","bud65",
            "bud66","bud67","bud68","bud69","bud70",
            "bud71","bud72","bud73","bud74","bud75",
            "bud76","bud77","bud78","bud79","bud80",
            "bud81","bud82","bud83","bud84","bud85",
            "bud86","bud87","bud88","bud89","bud90",
            "bud91","bud92","bud93","bud94","bud95",
            "bud96","bud97","bud98","bud99","bud100"

    };



    /**
     * Builds one DesignDetails per image ID, taking the name at the same index, so ImageName needs
     * at least as many entries as ILargeImage. A non-empty array gets a new adapter in a
     * two-column GridLayoutManager. An empty array shows the ProjectMethods toast and leaves the
     * grid without an adapter. The list field is replaced before the loop, so later taps read the
     * new items.
     */
    private void FetchSubMenuData(int[] ILargeImage,String[] ImageName) {
        try {

            designDetailsArrayList = new ArrayList<>();
            if (ILargeImage.length > 0) {
                for (int i = 0; i < ILargeImage.length; i++) {
                    DesignDetails designDetails = new DesignDetails();
                    designDetails.setLargeImage(ILargeImage[i]);
                    designDetails.setImageName(ImageName[i]);
                    designDetailsArrayList.add(designDetails);
                }
                if (designDetailsArrayList.size() > 0) {
                    dashBoardAdapter = new DeatilsDesignsAdapter(this,designDetailsArrayList);
                    RecyclerView.LayoutManager cdLayoutManager = new GridLayoutManager(this, 2);
                    MainRecyclerView.setLayoutManager(cdLayoutManager);
                    // Tells the RecyclerView that adapter changes will not alter its own size, so
                    // it can skip a full relayout on updates.
                    MainRecyclerView.setHasFixedSize(true);
                    MainRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    MainRecyclerView.setAdapter(dashBoardAdapter);

                }
            } else {

                ProjectMethods.DisplayToast(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Needs MainRecyclerView to be assigned first, because it registers a listener on it. The
     * handler reads designDetailsArrayList when a tap happens, not when the listener is
     * registered.
     */
    private void MainRecyclerViewItemClick(){
        try {
            MainRecyclerView.addOnItemTouchListener(new DeatilsDesignsAdapter.RecyclerTouchListener(getApplicationContext(), MainRecyclerView, new DeatilsDesignsAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {

                    try {

                        // A copy of the tapped item is moved to index 0 so the next screen opens
                        // on it. For example, tapping position 3 of [a,b,c,d,e] sends [d,a,b,c,e].
                        // This reorders a copy, so the grid's own list keeps its order.
                        Intent intent = new Intent(DetailsActivity.this,SwipingCardsActivity.class);
                        // A new DesignDetails with the tapped item's image ID and name goes to the
                        // front in place of the original object.
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.setLargeImage(designDetailsArrayList.get(position).getLargeImage());
                        designDetails.setImageName(designDetailsArrayList.get(position).getImageName());
                        ArrayList<DesignDetails> filesToSend = new ArrayList<>(designDetailsArrayList);
                        filesToSend.remove(position);
                        filesToSend.add(0,designDetails);
                        // An ArrayList goes through the Serializable overload of putExtra, so
                        // every DesignDetails in it must be serializable for the intent to be
                        // delivered.
                        intent.putExtra("FILES_TO_SEND", filesToSend);
                        // The viewer gets the same header this screen was opened with.
                        intent.putExtra("HeaderName", HeaderValue);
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
     * Starts Mobile Ads SDK initialization with an empty callback and sends the banner request
     * right away without waiting for it. The layout must contain an AdView with id adView.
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


    @Override
    public void onClick(View view) {
            view.getId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before setContentView adds content, which is why
            // this comes first. The full-screen flag hides the status bar for this window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_details);
            // setDefaultNightMode is process-wide, so this forces the light theme for the whole
            // app, not just this screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            designDetailsArrayList = new ArrayList<>();
            MainRecyclerView = findViewById(R.id.Id_MainRecyclerView);
            // The "HeaderName" value from the launching screen sets both the title text and which
            // data is loaded below.
            HeaderValue = getIntent().getExtras().getString("HeaderName");

            // Inflated with no parent. The LayoutParams below stretch the view across the bar and
            // centre it, giving the sizing a parent would otherwise supply.
            View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_custom_title_details, null);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            TextView tvHeaderText = mCustomView.findViewById(R.id.Id_HeaderTextName);
            ImageButton Id_ShowFavourities = mCustomView.findViewById(R.id.Id_ShowFavourities);
            tvHeaderText.setText(HeaderValue);
            getSupportActionBar().setCustomView(mCustomView, layoutParams);
            // Enables the custom view and hides the default title, so only the inflated header
            // text appears.
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

            }

            Id_ShowFavourities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(DetailsActivity.this,FavouritiesActivity.class);
                    startActivity(intent);
                }
            });


            // Case-insensitive match against the string resource, so the resource text typed in
            // upper case still loads Collection1. Any other header leaves the list empty and the
            // grid without an adapter.
            if (HeaderValue.equalsIgnoreCase(getResources().getString(R.string.Collection1))){
                FetchSubMenuData(Collection1,Collection1Names);
            }
            // Registered even when nothing was loaded. With no adapter there are no items to tap.
            MainRecyclerViewItemClick();
            loadBannerAdd();

            // The shared interstitial is shown only when ProjectMethods reports a connection and
            // fullScreenAd is non-null.
            if (ProjectMethods.haveNetworkConnection(this) && ProjectMethods.fullScreenAd != null) {
                ProjectMethods.fullScreenAd.show(this);
            }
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
        // Only Up/Home is handled here, and it closes this screen. Every other item, including
        // those from menu_uploaddata, goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
