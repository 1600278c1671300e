/*
 * Lists outlets as cards with a logo, name, location, type, rating and a fixed delivery time, and
 * reports a tapped outlet to the HomeItemListener. filterList swaps the list the adapter reads,
 * and both binding and the click handler read that field when they run, so after a filter the rows
 * and the taps both refer to the filtered list.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.HomeItemVH> {

    private Context context;
    /**
     * Replaced wholesale by filterList; the unfiltered list is not kept here, so the caller must
     * hold it to undo a filter.
     */
    private List<OutletListModel> outletListModels;
    private HomeItemListener listener;

    public HomeItemAdapter(Context context, List<OutletListModel> outletListModels, HomeItemListener listener) {
        this.context = context;
        this.outletListModels = outletListModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_home_item, parent, false);
        return new HomeItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeItemVH holder, int position) {
        OutletListModel outletListModel = outletListModels.get(position);

        // The URL is the published image base URL plus the logo path with its first character
        // dropped, so a logo "/logo.png" loads base + "logo.png". Glide shows a half-size
        // thumbnail first, keeps fetched data in its disk cache and skips the memory cache.
        if (outletListModel.getOutletLogo() != null && outletListModel.getOutletLogo().length() > 0) {
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + outletListModel.getOutletLogo().substring(1))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_landscape)
                    .into(holder.imageViewPhoto);
        }
        else {
            // A null or empty logo still goes through Glide, which also replaces any logo request
            // the recycled card had pending.
            Glide.with(context).load(R.drawable.placeholder_landscape).into(holder.imageViewPhoto);
        }

        holder.textViewTitle.setText(outletListModel.getOutletName());
        holder.textViewLocation.setText(outletListModel.getLocation());
        holder.textViewCuisine.setText(outletListModel.getOutletType());
        // The rating shows as its plain string form, and the ETA text is the same constant for
        // every outlet.
        holder.textViewRating.setText(String.valueOf(outletListModel.getOutletRating()));
        holder.textViewETA.setText("30 Mins");

    }

    @Override
    public int getItemCount() {
        return outletListModels.size();
    }

    /**
     * The given list becomes the adapter's list; an empty list leaves no rows.
     */
    public void filterList(List<OutletListModel> filterList) {
        Log.e("Tag", "Filter List =" + new Gson().toJson(filterList));
        this.outletListModels = filterList;
        notifyDataSetChanged();
    }

    class HomeItemVH extends RecyclerView.ViewHolder {

        private ImageView imageViewPhoto;
        private TextView textViewTitle;
        private TextView textViewLocation;
        private TextView textViewCuisine;
        private TextView textViewRating;
        private TextView textViewETA;

        public HomeItemVH(@NonNull View itemView) {
            super(itemView);

            imageViewPhoto = itemView.findViewById(R.id.image_photo);
            textViewTitle = itemView.findViewById(R.id.text_title);
            textViewLocation = itemView.findViewById(R.id.text_location);
            textViewCuisine = itemView.findViewById(R.id.text_cuisine);
            textViewRating = itemView.findViewById(R.id.text_rating);
            textViewETA = itemView.findViewById(R.id.text_eta);

            // The outlet is looked up at click time, so after filterList a tap returns the item
            // from the filtered list. A tap while the position is unknown is ignored.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onHomeItemSelected(outletListModels.get(getAdapterPosition()));
            });

        }
    }

    public interface HomeItemListener {
        void onHomeItemSelected(OutletListModel outletListModel);
    }
}
