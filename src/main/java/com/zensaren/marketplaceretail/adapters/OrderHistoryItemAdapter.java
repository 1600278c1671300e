/*
 * Shows the products of one order as rows with an image, quantity and name, specification text, a
 * price and a rating bar the user can change. The order model supplies the currency symbol for
 * every row, and each row's own data comes from the product list. When the user moves a rating
 * bar, the new value and the row's position go to HistoryItemListener. The adapter does not store
 * the rating, so the caller must update productRating for the value to survive a rebind.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;

public class OrderHistoryItemAdapter extends RecyclerView.Adapter<OrderHistoryItemAdapter.OrderHistoryItemVH> {

    private Context context;
    private HistoryItemListener listener;
    private ArrayList<OrderHistoryModel.PrdList> prdLists;
    private OrderHistoryModel orderHistoryModel;

    public OrderHistoryItemAdapter(Context c, OrderHistoryModel historyModel,
                                   ArrayList<OrderHistoryModel.PrdList> prdLists, HistoryItemListener listener) {
        this.context = c;
        this.orderHistoryModel = historyModel;
        this.prdLists = prdLists;
        this.listener = listener;
    }

    @Override
    public OrderHistoryItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_order_history_item, parent, false);
        return new OrderHistoryItemVH(view);
    }

    @Override
    public void onBindViewHolder(OrderHistoryItemVH holder, int position) {
        OrderHistoryModel.PrdList model = prdLists.get(position);

        // The path's first character is dropped before it is appended to the publish image URL,
        // and a null or empty path falls through to the placeholder.
        if (model.imagePath != null && model.imagePath.length() > 0) {
            // Memory and disk caching are both turned off, so each bind downloads the image again,
            // and the placeholder also stands in when loading fails.
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + model.imagePath.substring(1))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder))
                    .into(holder.imageViewPhoto);
        } else {
            Glide.with(context)
                    .load(R.mipmap.placeholder)
                    .into(holder.imageViewPhoto);
        }

        // A quantity of 2 for "Tea" shows as "2 X Tea".
        holder.textViewItemName.setText(model.quantity + " X " + model.productName);
        // Shows eachRatePostVoucherDiscount as stored, not multiplied by quantity, after the
        // order's currency symbol and a space.
        holder.textViewTotalPrice.setText(orderHistoryModel.currencySymbol + " " + model.eachRatePostVoucherDiscount);
        // setRating also fires the change listener with fromUser false, which the listener skips.
        holder.ratingBar.setRating(model.productRating);
        // Specification and modifiers are joined by a comma when both are present. Either
        // one alone is shown by itself, and neither clears the text. specification and modifiers
        // must be non-null.
        if (!model.specification.equals("") && !model.modifiers.equals(""))
            holder.textViewSpecifications.setText(model.specification + "," + model.modifiers);
        else if (!model.specification.equals(""))
            holder.textViewSpecifications.setText(model.specification);
        else if (!model.modifiers.equals(""))
            holder.textViewSpecifications.setText(model.modifiers);
        else
            holder.textViewSpecifications.setText("");

    }

    @Override
    public int getItemCount() {
        return prdLists.size();
    }

    class OrderHistoryItemVH extends RecyclerView.ViewHolder {

        private ImageView imageViewPhoto;
        private TextView textViewItemName;
        private TextView textViewSpecifications;
        private TextView textViewTotalPrice;
        private RatingBar ratingBar;

        public OrderHistoryItemVH(View itemView) {
            super(itemView);

            imageViewPhoto = itemView.findViewById(R.id.image_view_photo);
            textViewItemName = itemView.findViewById(R.id.text_item_name);
            textViewSpecifications = itemView.findViewById(R.id.text_specification);
            textViewTotalPrice = itemView.findViewById(R.id.text_amount);
            ratingBar = itemView.findViewById(R.id.rating_bar);

            // The listener is attached once per holder and reads the position when the rating
            // changes, so a recycled holder reports the row it currently shows.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    // Only the user's own taps are reported, not the stored rating set on bind.
                    if (fromUser) listener.onRatingSelected(getAdapterPosition(), rating);
                }
            });
        }
    }

    /**
     * The rating passed is the RatingBar's float value, which can include fractional steps
     * depending on the bar's step size.
     */
    public interface HistoryItemListener {

        void onRatingSelected(int position, float rating);
    }
}
