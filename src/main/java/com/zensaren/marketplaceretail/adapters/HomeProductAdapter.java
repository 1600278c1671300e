/*
 * Lists products as cards with photo, veg or non-veg marker, name, outlet, price, an info icon, a
 * customisable tag and, when in the cart, the quantity with add and remove buttons. The adapter
 * never changes a product itself: the card, the add and remove buttons and the info icon only pass
 * the row position to the HomeProductListener. A new quantity appears once the caller updates
 * CartQuantity on the model and the row is rebound.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.HomeProductVH> {

    private Context context;
    /**
     * The positions passed to the listener index into this list, so the caller must resolve them
     * against the same list.
     */
    private List<MenuListModel> menuListModels;
    private HomeProductListener listener;

    public HomeProductAdapter(Context context, List<MenuListModel> menuListModels, HomeProductListener listener) {
        this.context = context;
        this.menuListModels = menuListModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeProductVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_retail_product_item, parent, false);
        return new HomeProductVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeProductVH holder, int position) {
        MenuListModel menuListModel = menuListModels.get(position);

        // The URL is the published image base URL plus the image path with its first character
        // dropped, so a path "/p/1.png" loads base + "p/1.png".
        if (menuListModel.ProductImagePath != null && !menuListModel.ProductImagePath.equals("")) {
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + menuListModel.ProductImagePath.substring(1))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(holder.imageViewPhoto);
        } else {
            // A pending load from the row's previous product is cancelled first, so it cannot land later.
            Glide.with(context).clear(holder.imageViewPhoto);
            holder.imageViewPhoto.setImageResource(R.drawable.placeholder);
        }

        // The info icon shows when any one of description, allergy content, ingredients or recipe
        // is non-empty, and hides when all four are empty strings.
        if (!menuListModel.Description.equals("") || !menuListModel.Food_Allergy_Content.equals("") || !menuListModel.Ingredients.equals("") || !menuListModel.Recipe.equals("")) {
            holder.imageViewInfo.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewInfo.setVisibility(View.GONE);
        }

        // Non-veg products get the non-veg icon; every other product gets the veg icon.
        if (menuListModel.IsNonVeg) {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg_icon));
        } else {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.veg_icon));
        }

        // The customisable tag marks products with modifiers or specifications, and hides when
        // they have neither.
        if (menuListModel.IsModifierBased || menuListModel.IsSpecificationBased) {
            holder.textViewCustomisable.setVisibility(View.VISIBLE);
        } else {
            holder.textViewCustomisable.setVisibility(View.GONE);
        }

        // The quantity block starts hidden and is shown again below only when CartQuantity is
        // above zero; a quantity of 2 shows "2", while 0 or less keeps it hidden.
        holder.layoutAdded.setVisibility(View.GONE);

        holder.textViewProduct.setText(menuListModel.ProductName);
        // The currency symbol and the price are joined by a single space.
        holder.textViewCost.setText(menuListModel.CurrencySymbol + " " + menuListModel.Price);
        holder.textViewOutletName.setText(menuListModel.outletName);
        if (menuListModel.CartQuantity > 0) {
            holder.layoutAdded.setVisibility(View.VISIBLE);
            holder.textViewQuantity.setText(String.valueOf(menuListModel.CartQuantity));
        } else {
            holder.layoutAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuListModels.size();
    }

    class HomeProductVH extends RecyclerView.ViewHolder {

        private ImageView imageViewPhoto;
        private ImageView imageViewVeg;
        private TextView textViewOutletName;
        private TextView textViewProduct;
        private TextView textViewCost;
        private LinearLayout layoutAdded;
        private ImageView imageViewRemove;
        private ImageView imageViewAdd;
        private TextView textViewQuantity;
        private ImageView imageViewInfo;
        private TextView textViewCustomisable;

        public HomeProductVH(@NonNull View itemView) {
            super(itemView);

            imageViewPhoto = itemView.findViewById(R.id.image_photo);
            imageViewVeg = itemView.findViewById(R.id.image_veg);
            textViewOutletName = itemView.findViewById(R.id.text_outlet_name);
            textViewProduct = itemView.findViewById(R.id.text_product_name);
            textViewCost = itemView.findViewById(R.id.text_cost);
            layoutAdded = itemView.findViewById(R.id.view_added);
            imageViewRemove = itemView.findViewById(R.id.image_remove);
            imageViewAdd = itemView.findViewById(R.id.image_add);
            textViewQuantity = itemView.findViewById(R.id.text_quantity);
            imageViewInfo = itemView.findViewById(R.id.image_info);
            textViewCustomisable = itemView.findViewById(R.id.text_customisable);

            // Tapping anywhere on the card acts like the add button. Taps while the position is
            // unknown, before the next layout after a full data change, are ignored.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onAddItemSelected(getAdapterPosition());
            });

            // The info icon takes its own click, so tapping it does not also count as a card tap
            // that adds the item.
            imageViewInfo.setOnClickListener(view -> {

                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onClickDishViewInfo(getAdapterPosition());

            });

            imageViewAdd.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onAddItemSelected(getAdapterPosition());
            });

            // Removing only reports the position; whether the quantity drops is up to the
            // listener.
            imageViewRemove.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onRemoveItemSelected(getAdapterPosition());
            });
        }
    }

    /**
     * Each method receives a current adapter position, never NO_POSITION, because every click
     * handler above checks for it first.
     */
    public interface HomeProductListener {
        void onClickDishViewInfo(int position);

        void onAddItemSelected(int position);

        void onRemoveItemSelected(int position);
    }
}
