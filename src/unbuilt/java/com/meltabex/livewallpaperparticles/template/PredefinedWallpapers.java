/*
 * Shows the predefined wallpapers in a two-column grid, turns each tap into a saved wallpaper
 * choice and then opens the system live-wallpaper preview for MyWallpaper. Taps are caught by
 * RecyclerTouchListener, which passes the touched child and its adapter position to an anonymous
 * ClickListener. That listener maps the position to a wallpaper index, skipping a native ad slot
 * when the "ADP" flag in the "native" preferences is "1". OnItemClick stores the one-based choice
 * under "pw" and asks the adapter built in onResume to move its highlight. Back presses first try
 * an interstitial, then finish the activity either at once or when that interstitial closes.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltabex.livewallpaperparticles.template.adapter.PredefinedAdapter;
import com.meltabex.livewallpaperparticles.template.promotion.PromoWall;
import com.wamslib.WAMS;
import com.wamslib.WAMSActivity;
import com.wamslib.manager.ProviderManager;

public class PredefinedWallpapers extends WAMSActivity{
    RecyclerView mRecyclerView;
    PredefinedAdapter mPredefinedAdapter;
    ImageView imgBack;
    TextView txtHeader;
    /**
     * Adapter position of the ad tile and the wallpaper count, both parsed from string resources
     * in onCreate; a non-numeric resource makes onCreate throw NumberFormatException.
     */
    int nativePosition=0;
    int numOfWallpapers=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined_wallpapers);
        // Resets the ad flag to "0" on each creation, so taps map one-to-one to wallpaper indexes
        // until the flag is set to "1".
        getSharedPreferences("native",MODE_PRIVATE).edit().putString("ADP","0").apply();
        nativePosition=Integer.parseInt(getString(R.string.native_position_predefined));
        numOfWallpapers=Integer.parseInt(getString(R.string.wallpapers_num));
        txtHeader=(TextView)findViewById(R.id.txtHeader);
        // The header font is loaded from the asset path named by the font string resource.
        Typeface tf= Typeface.createFromAsset(getAssets(),getString(R.string.font));
        txtHeader.setTypeface(tf);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerPredefined);
        GridLayoutManager mLayoutManager= new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mRecyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With the flag at "1" the grid holds an ad tile, so positions past it are one
                // higher than the wallpaper index. For example, with nativePosition 4 and
                // numOfWallpapers 10, position 3 selects index 3, position 4 is ignored, position
                // 7 selects index 6 and position 11 opens PromoWall.
                if(Integer.parseInt(getSharedPreferences("native",MODE_PRIVATE).getString("ADP","0"))==1){
                    Log.e("POSITION",String.valueOf(position));

                    if(position!=nativePosition){
                        if(position<nativePosition){
                            OnItemClick(position);
                        }else{
                            if(position==numOfWallpapers+1){
                            Intent i=new Intent(PredefinedWallpapers.this,PromoWall.class);
                            startActivity(i);
                            }else {
                                OnItemClick(position - 1);
                            }
                        }
                    }

                    // The preview opens only for real wallpaper tiles; the ad tile and the promo
                    // tile skip it.
                    if((position!=numOfWallpapers+1)&&(position!=nativePosition)){
                    try {
                        // From API 16 the intent names MyWallpaper, so its preview opens directly;
                        // older versions only get the general live-wallpaper chooser. The "type"
                        // value "1" is written to the "activity" preferences before each launch.
                        if(Build.VERSION.SDK_INT >= 16) {
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedWallpapers.this, MyWallpaper.class));
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }

                        else{
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }catch (Exception error){
                            error.printStackTrace();
                            Toast.makeText(PredefinedWallpapers.this,"Error! Can't preview wallpaper!",Toast.LENGTH_SHORT).show();
                        }
                    }
                    }

                }else{
                    // Without the ad flag every position is passed through unchanged as the
                    // wallpaper index, and the preview steps below repeat those of the ad branch.
                    OnItemClick(position);
                    try {
                        if(Build.VERSION.SDK_INT >= 16) {
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedWallpapers.this, MyWallpaper.class));
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }

                        else{
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            getSharedPreferences("activity", MODE_PRIVATE).edit().putString("type", "1").apply();
                            startActivity(intent);
                        }catch (Exception error){
                            error.printStackTrace();
                            Toast.makeText(PredefinedWallpapers.this,"Error! Can't preview wallpaper!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        imgBack=(ImageView)findViewById(R.id.imgBackPredefined);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Saves the choice one-based, so index 0 is stored as "1", then lets the adapter redraw its
     * selection. mPredefinedAdapter is assigned in onResume, which runs before the activity
     * receives touches.
     */
    private void OnItemClick(int position){
        Log.e("TAG1","ON ITEM CLICK");
        getSharedPreferences("predefinedWallpaper",MODE_PRIVATE).edit().putString("pw",String.valueOf(position+1)).apply();
        mPredefinedAdapter.Reset(position);
    }

    public static interface ClickListener{
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }

    /**
     * Detects taps and long presses on grid children without consuming events:
     * onInterceptTouchEvent always returns false, so the RecyclerView keeps scrolling normally.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context,final RecyclerView recyclerView,final ClickListener clickListener){
            this.clickListener=clickListener;
            gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e){
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e){
                    View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null&&clickListener!=null){
                        clickListener.onLongClick(child,recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of short-circuit evaluation, the event reaches the detector only when a
            // child lies under it and a listener exists; touches on empty space never reach the
            // detector.
            View child=rv.findChildViewUnder(e.getX(),e.getY());
            if(child!=null&&clickListener!=null&&gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter replaces the old one on every resume, so the grid is rebuilt after
        // returning from the preview or PromoWall.
        mPredefinedAdapter=new PredefinedAdapter(this);
        mRecyclerView.setAdapter(mPredefinedAdapter);
    }

    @Override
    public void onBackPressed() {
        // When showInterstitial returns false the activity finishes at once; when it returns true,
        // finishing is left to onInterstitialClose with the same Back tag.
        if(!WAMS.getInstance().showInterstitial(PredefinedWallpapers.this, getString(R.string.Back),this)){
            System.gc();
            Runtime.getRuntime().gc();
            finish();
        }
    }

    /**
     * The app-start and banner callbacks required by WAMSActivity do nothing on this screen.
     */
    @Override
    public void onAppStartReady(boolean b) {

    }

    @Override
    public void onAppStartLoaded(int i, ProviderManager providerManager) {

    }

    @Override
    public void onAppStartAllFailed() {

    }

    @Override
    public void onWAMSBannerReady(String s) {

    }

    @Override
    public void onInterstitialClose(String s) {
        // Only an interstitial closed under the Back tag, compared ignoring case, ends the
        // activity; other tags leave it open.
        if(s.equalsIgnoreCase(getString(R.string.Back))){
            System.gc();
            Runtime.getRuntime().gc();
            finish();
        }
    }
}
