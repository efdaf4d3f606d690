// Stand-in for the in-house ad library's RecyclerView adapter base (com.ads.admanager): its list
// holds the app's items and NativeAdItem markers; a marker row (view type 0) shows the
// placeholder native ad in the given layouts, every other row goes to the subclass's
// createViewHolder/bind.
package com.ads.admanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class AdManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static class AdManagerAdapterItem {
        public static final class NativeAdItem extends AdManagerAdapterItem {
            private NativeAdItem() {
            }
        }

        /** The one marker that stands for a native ad row. */
        public static final NativeAdItem NativeAdItem = new NativeAdItem();
    }

    private static final int NATIVE_VIEW_TYPE = 0;
    private final List<?> items;
    private final int nativeLayout;
    private final int containerLayout;
    private final String placement;

    protected AdManagerAdapter(List<?> items, int nativeLayout, int containerLayout, String placement, long refreshMillis) {
        this.items = items;
        this.nativeLayout = nativeLayout;
        this.containerLayout = containerLayout;
        this.placement = placement;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bind(RecyclerView.ViewHolder viewHolder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == NATIVE_VIEW_TYPE && items.contains(AdManagerAdapterItem.NativeAdItem)) {
            View container = inflater.inflate(containerLayout, parent, false);
            return new RecyclerView.ViewHolder(container) { };
        }
        return createViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new java.util.ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (items.get(position) instanceof AdManagerAdapterItem.NativeAdItem) {
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            View ad = LayoutInflater.from(container.getContext()).inflate(nativeLayout, container, false);
            AdManager.fillPlaceholderAd(ad, placement);
            container.addView(ad);
        } else {
            bind(holder, position);
        }
    }
}
