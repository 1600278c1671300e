/*
 * Shows each offer or scheme as a banner image in a RecyclerView, with no text and no click
 * handling. Images that have a stored path are fetched through Glide from the publish image URL.
 * All others get a landscape placeholder, also loaded through Glide.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OfferAndSchemeModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

/*RecyclerView Adapter to show list of Offers*/
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OffersVH> {

    private Context context;
    private List<OfferAndSchemeModel> offerAndSchemeModels;

    public OfferAdapter(Context c, List<OfferAndSchemeModel> offerAndSchemeModels) {
        this.context = c;
        this.offerAndSchemeModels = offerAndSchemeModels;
    }

    @Override
    public OffersVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_offer, parent, false);
        return new OffersVH(view);
    }

    @Override
    public void onBindViewHolder(OffersVH holder, int position) {
        OfferAndSchemeModel oasr = offerAndSchemeModels.get(position);

        // A non-empty path has its first character dropped and is appended to the publish image
        // URL, so "/b/offer.png" loads that URL followed by "b/offer.png".
        if (oasr.image != null && oasr.image.length() > 0) {
            // Memory caching is skipped while the disk cache keeps both source and resized images,
            // so each bind reads from disk or the network.
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + oasr.image.substring(1))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_landscape)
                    .into(holder.imageView);
        } else {
            // The placeholder is loaded through Glide rather than set directly, so this call
            // replaces any image request still pending on the recycled view.
            Glide.with(context)
                    .load(R.drawable.placeholder_landscape)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return offerAndSchemeModels.size();
    }

    class OffersVH extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public OffersVH(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_banner);
        }
    }
}
