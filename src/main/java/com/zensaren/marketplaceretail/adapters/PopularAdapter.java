/*
 * Shows popular products as cards with a photo and product name, and reports a tap with the tapped
 * product and its name. The image path is checked before any URL is built; rows without a path get
 * the landscape placeholder through Glide. filterList swaps the whole backing list and redraws,
 * and the tap handler reads the current list, so taps after filtering report items from the
 * filtered list.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.networkModel.PopularOutletListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularVH> {
    private Context context;
    private List<PopularOutletListModel> popularOutletListModels;
    private PopularItemListener listener;

    public PopularAdapter(Context context, List<PopularOutletListModel> popularOutletListModels, PopularItemListener listener) {
        this.context = context;
        this.popularOutletListModels = popularOutletListModels;
        this.listener = listener;
    }

    @Override
    public PopularVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_popular, parent,false);
        return new PopularVH(view);
    }

    @Override
    public void onBindViewHolder(PopularVH holder, int position) {
        PopularOutletListModel popularOutletListModel = popularOutletListModels.get(position);

        // Null is tested first, so length() is never called on null; an empty path also takes the
        // placeholder branch.
        if (popularOutletListModel.getImagePath() != null && popularOutletListModel.getImagePath().length() > 0){
            // substring(1) drops the first character of the path before it is appended to the
            // publish image URL, e.g. "xabc.png" becomes "abc.png". The length check above keeps
            // substring from throwing on "". The placeholder shows while the image loads, and
            // centerCrop fills the card.
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + popularOutletListModel.getImagePath().substring(1))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_landscape)
                    .into(holder.imageViewPhoto);
        }else {
            // Logs the product name at error level whenever a product has no image path; the
            // placeholder load still follows.
            Log.e("TAG","Crash at "+popularOutletListModel.getProductName());
            // Loading through Glide, not setting the drawable directly, makes Glide replace any
            // request still pending on this recycled view, which could otherwise finish later and
            // show the previous product's photo.
            Glide.with(context)
                    .load(R.drawable.placeholder_landscape)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.imageViewPhoto);
        }

        holder.textViewTitle.setText(popularOutletListModel.getProductName());

    }

    /**
     * Keeps the given list itself, not a copy, and notifyDataSetChanged rebinds every visible row;
     * the caller builds the filtered list.
     */
    public void filterList(List<PopularOutletListModel> popularOutletListModels){
        this.popularOutletListModels = popularOutletListModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return popularOutletListModels.size();
    }

    class PopularVH extends RecyclerView.ViewHolder{
        private ImageView imageViewPhoto;
        private TextView textViewTitle;

        public PopularVH(View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the product at the position current at tap time, not at bind time. A
                    // tap while the position is unknown is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onPopularItemSelected(popularOutletListModels.get(getAdapterPosition()),popularOutletListModels.get(getAdapterPosition()).getProductName());
                }
            });
        }
    }

    public interface PopularItemListener{
        void onPopularItemSelected(PopularOutletListModel popularOutletListModel,String productName);
    }
}
