/*
 * Binds a grid of particle images where each tile has its own on/off box, backed by the boolean
 * array. Init fills that array from "PNN_" keys in the "particleNum" preferences, treating a
 * missing key as on, and Reset flips one entry and redraws its row. Native ad handling follows the
 * same scheme as the background grid. There is one ad tile at nativePosition, later tiles shift by
 * one, an extra tile follows the last particle, and an "ADPT" flag is set to "1" or "0" when
 * onWAMSNativeReady runs.
 */
package com.meltabex.livewallpaperparticles.template.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meltabex.livewallpaperparticles.template.R;
import com.wamslib.WAMS;
import com.wamslib.interfaces.WAMSNativeListener;

import java.util.ArrayList;
import java.util.List;

public class ParticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WAMSNativeListener {
    /**
     * One entry per particle, with index i matching key PNN_i and drawable particle_g_(i+1); the
     * field is public, so code outside this class can read or change it.
     */
    public boolean array[];
    private Context mContext;
    private int numOfParticles=0;
    private static final int NATIVE_AD=4321;
    private static final int REC_CONTENT=1234;
    private NativeAd nativeAd;
    private int nativePosition=0;
    public ParticlesAdapter(Context context){
        mContext=context;
        numOfParticles=Integer.parseInt(mContext.getString(R.string.particle_num));
        nativePosition=Integer.parseInt(mContext.getString(R.string.native_position_particles));
        // Init runs before the ad is requested; its notifyDataSetChanged fires while no
        // RecyclerView can yet be observing this new adapter.
        Init();
        ImageLoaderConfiguration imageLoaderConfiguration=new ImageLoaderConfiguration.Builder(mContext).build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);
        WAMS.getInstance().loadNative(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==NATIVE_AD){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_square, parent, false);
            return new ViewHolderAd(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.predefined_item_particle, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps adapter position to particle index: unchanged below nativePosition, minus one above
        // it. For example, with nativePosition 4, row 5 binds particle 4.
        if(nativeAd!=null){
            if(position!=nativePosition){
                if(position<nativePosition){
                    OnItemClick(position,holder);
                }else{
                    OnItemClick(position-1,holder);
                }
            }else{
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                String title = nativeAd.getAdTitle();
                // Applies the same 20-character cut as the background grid's ad tile.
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
                nativeAd.registerViewForInteraction(viewHolderAd.adClick, adClickableViews);
                AdChoicesView adChoicesView = null;
                adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                if (adChoicesView != null) {
                    viewHolderAd.adChoise.removeAllViews();
                    viewHolderAd.adChoise.addView(adChoicesView);
                }
            }
        }else {
            OnItemClick(position, holder);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mImageView;
        CheckBox mCheckBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView=(ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            mCheckBox=(CheckBox)itemView.findViewById(R.id.checkboxSelector);
        }
    }
    /**
     * Binds one image tile. For a particle index the box mirrors array and the image is decoded
     * straight from resources by name; index numOfParticles is the extra tile, with its box
     * hidden.
     */
    private void OnItemClick(int position,RecyclerView.ViewHolder holder){
        MyViewHolder viewHolder=(MyViewHolder) holder;
        if(position!=numOfParticles) {
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mCheckBox.setChecked(array[position]);
            // Index 2 loads drawable particle_g_3; the image is decoded again on every bind,
            // without the image loader configured in the constructor.
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), mContext.getResources().getIdentifier("particle_g_" + (position + 1), "drawable", mContext.getPackageName())));
        }else{
            viewHolder.mCheckBox.setVisibility(View.GONE);
            viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),mContext.getResources().getIdentifier("more_wallpapers_particle","drawable",mContext.getPackageName())));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(nativeAd!=null){
            if (position == nativePosition) {
                return NATIVE_AD;
            }
        }
        return REC_CONTENT;
    }

    @Override
    public int getItemCount() {
        if(nativeAd!=null){
            // Counts the particles plus the ad plus the extra tile; without an ad, the extra tile
            // lies outside the count and is never bound.
            return numOfParticles+2;
        }else {
            return numOfParticles;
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
    public void onWAMSNativeReady(String s) {
        // A full refresh is needed because the ad changes both the row count and the view type at
        // nativePosition.
        nativeAd=WAMS.getInstance().getNativeAd(mContext,mContext.getString(R.string.Native));
        if(nativeAd!=null){
            mContext.getSharedPreferences("native",Context.MODE_PRIVATE).edit().putString("ADPT","1").apply();
        }else {
            mContext.getSharedPreferences("native",Context.MODE_PRIVATE).edit().putString("ADPT", "0").apply();
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the background grid's Reset, this takes an adapter position and converts it itself.
     * With an ad, a tap on row nativePosition changes nothing, and rows past it toggle
     * array[pos-1]; for example, row 6 toggles particle 5 when nativePosition is 4. The same row
     * is then redrawn.
     */
    public void Reset(int pos){
        Log.e("TEST",String.valueOf(pos));
        if(nativeAd!=null){
            if(pos!=nativePosition && pos < nativePosition) {
                array[pos] =!array[pos];
                notifyItemChanged(pos);
            }else if(pos!=nativePosition){
                // Items after the ad slot are shifted by one
                array[pos-1] =!array[pos-1];
                notifyItemChanged(pos);
            }
        }else{
            array[pos] =!array[pos];
            notifyItemChanged(pos);
        }
    }
    /**
     * Builds array from preferences, where a "PNN_i" value of "1" means on and any other number
     * means off. It then writes the total count under "type" in the same preferences.
     */
    private void Init(){
        int i=0;
        // total comes from the same resource as numOfParticles, so the loop bound equals the array
        // length.
        int total=Integer.parseInt(mContext.getString(R.string.particle_num));
        array=new boolean[numOfParticles];
        for(i=0;i<total;i++){
            array[i]=Integer.parseInt(mContext.getSharedPreferences("particleNum",Context.MODE_PRIVATE).getString("PNN_"+i,"1"))==1;
        }
        mContext.getSharedPreferences("particleNum",Context.MODE_PRIVATE).edit().putString("type",String.valueOf(total)).apply();
        notifyDataSetChanged();
    }
}
