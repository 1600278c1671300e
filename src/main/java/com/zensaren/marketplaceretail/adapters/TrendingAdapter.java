/*
 * Shows trending outlets as cards with a photo, name, type, rating and a fixed ETA text, and
 * passes the tapped outlet to a listener. Binding builds the photo URL from the app settings'
 * publish image URL and falls back to the landscape placeholder when the outlet has no logo path.
 * filterList swaps in a new list and redraws, and taps read that same field, so the bound rows and
 * the reported outlet come from one list.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.networkModel.TrendingOutletsListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.HomeItemVH> {
    private Context context;
    private List<TrendingOutletsListModel> trendingOutletsListModels;
    private TrendingOutletItemListener listener;

    public TrendingAdapter(Context context, List<TrendingOutletsListModel> trendingOutletsListModels, TrendingOutletItemListener listener) {
        this.context = context;
        this.trendingOutletsListModels = trendingOutletsListModels;
        this.listener = listener;
    }

    @Override
    public HomeItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the inflated card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_home_item, parent,false);
        return new HomeItemVH(view);
    }

    @Override
    public void onBindViewHolder(HomeItemVH holder, int position) {
        TrendingOutletsListModel trendingOutletsListModel = trendingOutletsListModels.get(position);

        // Null is tested before length(), and an empty logo path takes the placeholder branch,
        // which also keeps substring(1) below from throwing on "".
        if (trendingOutletsListModel.getOutletLogo() != null && trendingOutletsListModel.getOutletLogo().length() > 0){
            // The first character of the logo path is dropped before it is appended, e.g.
            // "xlogo.png" gives "logo.png" after the base URL. With skipMemoryCache(true), each
            // bind loads from the disk cache or the network, never from Glide's memory cache.
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + trendingOutletsListModel.getOutletLogo().substring(1))
                    .thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_landscape)
                    .into(holder.imageViewPhoto);
        }else {
            // Loading the placeholder through Glide also replaces any request still pending on
            // this recycled card, so an earlier outlet's logo cannot land on it later.
            Glide.with(context)
                    .load(R.drawable.placeholder_landscape).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .centerCrop()
                    .into(holder.imageViewPhoto);
        }


        holder.textViewTitle.setText(trendingOutletsListModel.getOutletName());
        holder.textViewCuisine.setText(trendingOutletsListModel.getOutletType());
        holder.textViewRating.setText(trendingOutletsListModel.getOutletRating());
        // Every card shows this same literal text; nothing from the outlet feeds it.
        holder.textViewETA.setText("30 Mins");
    }

    /**
     * Stores the given list, not a copy; notifyDataSetChanged then rebinds all visible cards, and
     * getItemCount reports the new size.
     */
    public void filterList(List<TrendingOutletsListModel> trendingOutletsListModels){
        this.trendingOutletsListModels = trendingOutletsListModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return trendingOutletsListModels.size();
    }

    class HomeItemVH extends RecyclerView.ViewHolder{
        private ImageView imageViewPhoto;
        private TextView textViewTitle, textViewLocation, textViewCuisine, textViewRating, textViewETA;

        public HomeItemVH(View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.image_photo);
            textViewTitle = itemView.findViewById(R.id.text_title);
            textViewLocation = itemView.findViewById(R.id.text_location);
            textViewCuisine = itemView.findViewById(R.id.text_cuisine);
            textViewRating = itemView.findViewById(R.id.text_rating);
            textViewETA = itemView.findViewById(R.id.text_eta);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the outlet at the position current at tap time, so it matches the
                    // list set by the latest filterList call. A tap while the position is unknown
                    // is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onTrendingOutletItemSelected(trendingOutletsListModels.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Implemented by the owning screen, which receives the outlet object itself rather than an
     * index.
     */
    public interface TrendingOutletItemListener{
        void onTrendingOutletItemSelected(TrendingOutletsListModel trendingOutletsListModel);
    }
}
