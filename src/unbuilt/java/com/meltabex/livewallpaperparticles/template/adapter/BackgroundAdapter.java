/*
 * Binds a grid of background images, marking the current background with a checked box, and can
 * insert one native ad tile. The selection index is read once from the "BG" value of the
 * "customiseWallpaper" preferences; it is stored one-based and kept zero-based in position. The
 * constructor asks WAMS for a native ad, and onWAMSNativeReady stores it, records "1" or "0" under
 * "ADB" and rebuilds the list. While an ad is held, it sits at nativePosition, every later tile
 * shifts one down and an extra tile follows the last background.
 */
package com.meltabex.livewallpaperparticles.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meltabex.livewallpaperparticles.template.R;
import com.wamslib.WAMS;
import com.wamslib.interfaces.WAMSNativeListener;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WAMSNativeListener {

    private Context mContext;
    private int numOfBackgrounds=0;
    private DisplayImageOptions loaderDisplayOptions;
    private ImageLoader imageLoader;
    /**
     * Zero-based index of the checked background; Reset moves it and the bind code compares each
     * row against it.
     */
    private int position=0;
    private int nativePosition=0;
    /**
     * View type codes for image tiles and the ad tile; getItemViewType returns one of them and
     * onCreateViewHolder switches on it.
     */
    private static final int CLOCK=1234;
    private static final int NATIV_AD=4321;
    private NativeAd nativeAd;

    public BackgroundAdapter(Context context){
        mContext=context;
        numOfBackgrounds=Integer.parseInt(mContext.getString(R.string.background_num));
        // A stored "3" gives index 2; with nothing stored, the default "1" selects index 0.
        position=Integer.parseInt(mContext.getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).getString("BG", "1"))-1;
        nativePosition=Integer.parseInt(mContext.getString(R.string.native_position_background));
        ImageLoaderConfiguration imageLoaderConfiguration=new ImageLoaderConfiguration.Builder(mContext).build();
        // Caching in memory and on disk is off, so images are not kept in the loader's caches
        // between binds.
        loaderDisplayOptions=new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build();
        // The shared loader singleton is configured here, before displayImage is called in any
        // bind.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
        imageLoader=ImageLoader.getInstance();
        WAMS.getInstance().loadNative(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIV_AD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
            return new ViewHolderAd(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.predefined_item, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an ad held, adapter positions become data indexes the same way as in Reset. With
        // nativePosition 4, row 3 is index 3, row 6 is index 5 and row 4 gets the ad views.
        if(nativeAd!=null){
            if(position!=nativePosition){
                if(position<nativePosition){
                    OnItemClick(position,holder);
                }else{
                    OnItemClick(position-1,holder);
                }
            }else {
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                String title = nativeAd.getAdTitle();
                // Titles over 20 characters are cut to their first 20 plus "...", so a
                // 25-character title shows as 23 characters.
                if (title.length() > 20) {
                    title = title.substring(0, 20) + "...";
                }
                viewHolderAd.adTitle.setText(title);
                viewHolderAd.mediaView.setNativeAd(nativeAd);
                viewHolderAd.adButton.setText(nativeAd.getAdCallToAction());
                viewHolderAd.adButton.setText(nativeAd.getAdCallToAction());
                List<View> adClickableViews = new ArrayList<>();
                adClickableViews.add(viewHolderAd.mediaView);
                adClickableViews.add(viewHolderAd.adButton);
                // The adClick container is registered with the media view and button as its
                // clickable parts.
                nativeAd.registerViewForInteraction(viewHolderAd.adClick, adClickableViews);
                AdChoicesView adChoicesView = null;
                adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                if (adChoicesView != null) {
                    // Old AdChoices views are cleared first so a recycled holder does not collect
                    // several.
                    viewHolderAd.adChoise.removeAllViews();
                    viewHolderAd.adChoise.addView(adChoicesView);
                }
            }
        }else {
            OnItemClick(position, holder);
        }
    }

    /**
     * Despite its name, this only binds a tile: it ticks the box when the index equals position
     * and picks the image by index.
     */
    private void OnItemClick(int position,RecyclerView.ViewHolder holder){
        MyViewHolder viewHolder=(MyViewHolder)holder;
        if(position==this.position){
            viewHolder.mCheckBox.setChecked(true);
        }else{
            viewHolder.mCheckBox.setChecked(false);
        }
        // Index numOfBackgrounds is the extra tile after the last background: its box is hidden
        // and a fixed drawable is shown. Other indexes load drawable bg_ plus the one-based
        // number, found by name through getIdentifier; for example, index 0 loads bg_1.
        if(position==numOfBackgrounds){
            viewHolder.mCheckBox.setVisibility(View.GONE);
            imageLoader.displayImage("drawable://"+mContext.getResources().getIdentifier("more_wallpapers_bg","drawable",mContext.getPackageName()), viewHolder.mImageView, loaderDisplayOptions);
        }else {
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            imageLoader.displayImage("drawable://" + mContext.getResources().getIdentifier("bg_" + (position + 1), "drawable", mContext.getPackageName()), viewHolder.mImageView, loaderDisplayOptions);
        }
    }

    @Override
    public int getItemCount() {
        if(nativeAd!=null){
            // Counts the backgrounds plus the ad tile plus the extra tile, so 10 backgrounds give
            // 12 rows. Without an ad only the backgrounds are counted, so the extra tile is never
            // bound.
            return numOfBackgrounds+2;
        }else {
            return numOfBackgrounds;
        }
    }


    private class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mImageView;
        CheckBox mCheckBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView=(ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            mCheckBox=(CheckBox)itemView.findViewById(R.id.checkboxSelector);
        }
    }

    private class ViewHolderAd extends RecyclerView.ViewHolder {
        RelativeLayout adClick;
        TextView adTitle;
        MediaView mediaView;
        Button adButton;
        LinearLayout adChoise;

        ViewHolderAd(View itemView) {
            super(itemView);
            adClick=(RelativeLayout)itemView.findViewById(R.id.nativeAdClick);
            adTitle = (TextView) itemView.findViewById(R.id.txtNativTitle);
            mediaView = (MediaView) itemView.findViewById(R.id.nativeMediaView);
            adButton = (Button) itemView.findViewById(R.id.btnCTA);
            adChoise= (LinearLayout) itemView.findViewById(R.id.linearAdChoices);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (nativeAd != null) {
            if (position == nativePosition) {
                return NATIV_AD;
            }
        }
        return CLOCK;
    }

    @Override
    public void onWAMSNativeReady(String s) {
        // The ad is fetched by the Native string tag, and the result alone sets the "ADB" flag.
        // The full refresh is needed because both the count and the view types change.
        nativeAd= WAMS.getInstance().getNativeAd(mContext,mContext.getString(R.string.Native));
        if(nativeAd!=null){
            mContext.getSharedPreferences("native", Context.MODE_PRIVATE).edit().putString("ADB","1").apply();
        }else {
            mContext.getSharedPreferences("native",Context.MODE_PRIVATE).edit().putString("ADB","0").apply();
        }
        notifyDataSetChanged();
    }

    /**
     * Takes a data index, not an adapter position. It refreshes the old and new rows, adding one
     * to indexes at or past nativePosition when an ad is held; with nativePosition 4, moving from
     * 5 to 2 refreshes rows 6 and 2.
     */
    public void Reset(int position){
        if(nativeAd!=null) {
            if ((this.position < nativePosition)) {
                notifyItemChanged(this.position);
            } else {
                notifyItemChanged(this.position + 1);
            }
            this.position = position;
            if (this.position < nativePosition) {
                notifyItemChanged(this.position);
            } else {
                notifyItemChanged(this.position + 1);
            }
        }else{
            notifyItemChanged(this.position);
            this.position=position;
            notifyItemChanged(this.position);
        }
    }
}
