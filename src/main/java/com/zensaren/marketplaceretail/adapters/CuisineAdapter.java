/*
 * Shows cuisine types as a circular image with a name and lets the caller swap the shown list
 * through filterList. Taps report the CuisinesTypeListModel itself, taken from whichever list is
 * current. Images load through Glide from the publish image base URL, with a placeholder drawable
 * when there is no path.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.networkModel.CuisinesTypeListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CuisineAdapter extends RecyclerView.Adapter<CuisineAdapter.CuisineVH> {
    private Context context;
    private List<CuisinesTypeListModel> cuisinesTypeListModels;
    private CuisinesItemListener listener;

    public CuisineAdapter(Context context, List<CuisinesTypeListModel> cuisinesTypeListModels, CuisinesItemListener listener) {
        this.context = context;
        this.cuisinesTypeListModels = cuisinesTypeListModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CuisineVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_cuisine, viewGroup, false);
        return new CuisineVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CuisineVH cuisineVH, int i) {

        CuisinesTypeListModel cuisinesTypeListModel = cuisinesTypeListModels.get(i);

        // A non-empty path loses its first character and is appended to the base URL, e.g.
        // "/c/1.png" becomes "c/1.png". thumbnail(0.5f) first shows a half-size version, and
        // DiskCacheStrategy.ALL caches both the original and the resized image. A null or empty
        // path loads the placeholder directly, which also clears any image left in a recycled row.
        if(cuisinesTypeListModel.getImagePath() != null && cuisinesTypeListModel.getImagePath().length() > 0) {
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + cuisinesTypeListModel.getImagePath().substring(1)).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder)
                    .into(cuisineVH.imageViewPhoto);
        } else {
            Glide.with(context)
                    .load(R.drawable.placeholder)
                    .into(cuisineVH.imageViewPhoto);
        }

        cuisineVH.textViewTitle.setText(cuisinesTypeListModel.getDishTypeName());
    }
    /**
     * Swaps in the given list by reference, without copying. notifyDataSetChanged rebinds every
     * row and leaves positions unknown until the next layout. The argument must not be null, since
     * getItemCount calls size() on it.
     */
    public void filterList(List<CuisinesTypeListModel> filterList){
        this.cuisinesTypeListModels =filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Counts whichever list is current, the original or the last one passed to filterList.
        return cuisinesTypeListModels.size();
    }

    class CuisineVH extends RecyclerView.ViewHolder {
        private CircleImageView imageViewPhoto;
        private TextView textViewTitle;

        public CuisineVH(@NonNull View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is looked up in the current list at click time, so after
                    // filterList the item comes from the filtered list. A tap before the next
                    // layout, while the position is unknown, is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onCuisinesItemSelected(cuisinesTypeListModels.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface CuisinesItemListener {
        void onCuisinesItemSelected(CuisinesTypeListModel cuisinesTypeListModel);
    }
}
