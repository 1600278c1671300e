/*
 * Binds one dish type's products into cards showing image, name, price, preparation time, a veg or
 * non-veg icon, a customisable tag and the quantity already in the cart. Each adapter is tied to
 * one outer position given at construction, and every callback passes it along with the tapped
 * row's position so the caller can find the product across several lists. Tapping the card or its
 * add button asks to add, the remove button asks to remove, and the info icon asks for details.
 * The adapter changes no cart state itself and only shows what CartQuantity holds at the next
 * bind.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuVH> {

    private Context context;
    /**
     * Outer position of this product list, passed unchanged as the first argument of every
     * listener call.
     */
    private int adapterPosition;
    List<MenuListModel> menuListModels;
    private MenuAdapterListener listener;

    public MenuAdapter(Context c, List<MenuListModel> menuListModels, int adapterPosition,
                       MenuAdapterListener listener) {
        this.context = c;
        this.menuListModels = menuListModels;
        this.adapterPosition = adapterPosition;
        this.listener = listener;
    }

    @Override
    public MenuVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_product_item, parent, false);
        return new MenuVH(view);
    }

    @Override
    public void onBindViewHolder(MenuVH holder, int position) {
        MenuListModel products = menuListModels.get(position);

        // The first character of the stored path is dropped before it is appended to the publish
        // image URL, so "/img/a.jpg" loads that URL followed by "img/a.jpg". The empty-string
        // check means substring(1) always has a character to cut.
        if (products.ProductImagePath != null && !products.ProductImagePath.equals("")) {
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + products.ProductImagePath.substring(1))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(holder.imageViewPhoto);
        } else {
            holder.imageViewPhoto.setImageResource(R.drawable.placeholder);
        }


        // The info icon is hidden only when description, allergy content, ingredients and recipe
        // are all empty, and all four must be non-null or equals throws. Each branch sets
        // visibility because holders are recycled and would otherwise keep the previous row's
        // state.
        if (products.Description.equals("") && products.Food_Allergy_Content.equals("") && products.Ingredients.equals("") && products.Recipe.equals("")) {
            holder.imageViewInfo.setVisibility(View.GONE);
        } else {
            holder.imageViewInfo.setVisibility(View.VISIBLE);
        }

        if (products.IsNonVeg) {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg_icon));
        } else {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.veg_icon));
        }

        // A product is marked customisable when it has either modifiers or specifications.
        if (products.IsModifierBased || products.IsSpecificationBased) {
            holder.textViewCustomisable.setVisibility(View.VISIBLE);
        } else {
            holder.textViewCustomisable.setVisibility(View.GONE);
        }

        holder.layoutAdded.setVisibility(View.GONE);
        holder.textViewProduct.setText(products.ProductName);
        // Symbol and price are joined with a space, so "$" and 120 show as "$ 120".
        holder.textViewCost.setText(products.CurrencySymbol + " " + products.Price);
        holder.textViewPrepTime.setText(products.PreparationTime);
        // The quantity box appears only for products already in the cart, and a CartQuantity of 0
        // or less hides it. After a change the caller must rebind the row for the new count to
        // show.
        if (products.CartQuantity > 0) {
            holder.layoutAdded.setVisibility(View.VISIBLE);
            holder.textViewQuantity.setText(String.valueOf(products.CartQuantity));
        } else {
            holder.layoutAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing. Both
        // branches log at error level on every call.
        if (menuListModels == null) {
            Log.e("Tag", "Menu List =null");
            return 0;
        } else {
            Log.e("Tag", "Menu List =value");
            return menuListModels.size();
        }

    }

    class MenuVH extends RecyclerView.ViewHolder {

        private TextView textViewCustomisable;
        private TextView textViewQuantity;
        private ImageView imageViewAdd, imageViewInfo;
        private ImageView imageViewPhoto, imageViewVeg, imageViewRemove;
        private TextView textViewPrepTime, textViewProduct, textViewCost;
        private LinearLayout layoutAdded;

        public MenuVH(View itemView) {
            super(itemView);

            imageViewPhoto = itemView.findViewById(R.id.image_photo);
            imageViewVeg = itemView.findViewById(R.id.image_veg);
            imageViewInfo = itemView.findViewById(R.id.image_info);
            textViewPrepTime = itemView.findViewById(R.id.text_prep_time);
            textViewProduct = itemView.findViewById(R.id.text_product_name);
            textViewCost = itemView.findViewById(R.id.text_cost);

            layoutAdded = itemView.findViewById(R.id.view_added);
            imageViewRemove = itemView.findViewById(R.id.image_remove);
            imageViewAdd = itemView.findViewById(R.id.image_add);
            textViewQuantity = itemView.findViewById(R.id.text_quantity);

            textViewCustomisable = itemView.findViewById(R.id.text_customisable);

            // A tap anywhere on the card is treated like the add button and reports
            // onAddItemSelected.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onAddItemSelected(adapterPosition, getAdapterPosition());
                }
            });

            imageViewInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onClickDishViewInfo(adapterPosition, getAdapterPosition());
                }
            });

            imageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onAddItemSelected(adapterPosition, getAdapterPosition());
                }
            });

            imageViewRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onRemoveItemSelected(adapterPosition, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Every callback gets the constructor's adapterPosition first and the tapped row's position
     * second.
     */
    public interface MenuAdapterListener {
        void onAddItemSelected(int dishTypePosition, int menuPosition);

        void onRemoveItemSelected(int dishTypePosition, int menuPosition);

        void onClickDishViewInfo(int dishTypePosition, int menuPosition);
    }
}
