/*
 * Shows banner images in a RecyclerView, one ImageView per BannerModel, loaded with Glide and
 * without click handling. Each image URL is the publish image base URL from the app settings
 * followed by the banner's relative path.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.BannerModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerVH> {

    private Context context;
    /**
     * Caller's list kept by reference; the adapter only reads it.
     */
    private List<BannerModel> banners;

    public BannerAdapter(Context context, List<BannerModel> banners) {
        this.context = context;
        this.banners = banners;
    }

    @NonNull
    @Override
    public BannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_banner, parent, false);
        return new BannerVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerVH holder, int position) {
        BannerModel bannerModel = banners.get(position);
        // The first character of bannerImage is dropped before it is appended, e.g. "/img/a.png"
        // becomes "img/a.png" after the base URL. So bannerImage must be non-null and at least one
        // character long, or substring(1) throws.
        Glide.with(context).load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + bannerModel.bannerImage.substring(1)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    class BannerVH extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public BannerVH(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_banner);
        }
    }
}
