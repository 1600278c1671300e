/*
 * Renders cart lines with outlet, product, veg marker, price, quantity and optional customisation
 * text. Edit, plus, minus and delete taps go to a CartMenuAdapterListener by adapter position.
 * Plus and minus also pass the row's quantity TextView, so the listener can write the new count
 * straight into the visible row without a rebind. The adapter holds the caller's list by reference
 * and never changes it itself.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.CartListModel;

import java.util.List;

public class CartMenuAdapter extends RecyclerView.Adapter<CartMenuAdapter.MenuVH> {
    private Context context;
    private List<CartListModel> cartListModels;
    private CartMenuAdapterListener listener;

    public CartMenuAdapter(Context context, List<CartListModel> cartListModels, CartMenuAdapterListener listener) {
        this.context = context;
        this.cartListModels = cartListModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_cart_item, parent, false);
        return new MenuVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuVH holder, int position) {
        CartListModel cartListModel = cartListModels.get(position);

        holder.textViewOutlet.setText(cartListModel.getOutletName());

        // The edit icon and customisation line show when the modifier flag equals 1 or the item is
        // specification-based; any other flag value hides both. Both branches set visibility
        // explicitly, so a recycled holder never keeps the previous row's state.
        if(cartListModel.getIsCartModifier() == 1 || cartListModel.isSpecificationBased()) {
            holder.imageViewEdit.setVisibility(View.VISIBLE);
            holder.textViewCustomisations.setVisibility(View.VISIBLE);
            // Specification text and modifiers are joined by one comma, e.g. "Large" and "Extra
            // cheese" give "Large,Extra cheese"; if one part is empty the comma still shows.
            String addOn = cartListModel.getSpecificationSearch() + "," + cartListModel.getModifiers();
            holder.textViewCustomisations.setText(addOn);
        } else {
            holder.textViewCustomisations.setVisibility(View.GONE);
            holder.imageViewEdit.setVisibility(View.GONE);
        }

        // Both branches set the drawable, so a reused holder never keeps the other marker.
        if(cartListModel.isNonVeg()) {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.nonveg_icon));
        } else {
            holder.imageViewVeg.setImageDrawable(context.getResources().getDrawable(R.drawable.veg_icon));
        }

        holder.textViewProduct.setText(cartListModel.getProductName());
        // Symbol and total are separated by one space, e.g. "₹" and 250 show as "₹ 250".
        holder.textViewCost.setText(cartListModel.getCurrencySymbol() + " " + cartListModel.getFinalRowTotal());

        // String.valueOf turns the count into text; a bare int passed to setText would be read as
        // a string resource id.
        holder.textViewQuantity.setText(String.valueOf(cartListModel.getQuantity()));
    }

    @Override
    public int getItemCount() {
        return cartListModels.size();
    }

    /**
     * Non-static inner class, so the click handlers can reach the adapter's listener.
     */
    class MenuVH extends RecyclerView.ViewHolder {
        private TextView textViewOutlet;
        private ImageView imageViewVeg;
        private TextView textViewProduct;
        private TextView textViewCost;
        private TextView textViewCustomisations;
        private ImageView imageViewEdit;
        private ImageView imageViewDelete;
        /**
         * Minus button; it is distinct from imageViewDelete, which removes the whole line through
         * onDeleteItemSelected.
         */
        private ImageView imageViewRemove;
        private ImageView imageViewAdd;
        private TextView textViewQuantity;

        public MenuVH(@NonNull View itemView) {
            super(itemView);

            textViewOutlet = itemView.findViewById(R.id.tvOutletName);
            imageViewVeg = itemView.findViewById(R.id.imgCartVegNon);
            textViewProduct = itemView.findViewById(R.id.tvMenuTitle);
            textViewCost = itemView.findViewById(R.id.tvMenuPrice);
            textViewCustomisations = itemView.findViewById(R.id.tvCustomizedExtras);
            imageViewEdit = itemView.findViewById(R.id.imgEdit);
            imageViewDelete = itemView.findViewById(R.id.imgDelete);
            imageViewRemove = itemView.findViewById(R.id.imgBtnMinusOrderQuantity);
            imageViewAdd = itemView.findViewById(R.id.imgBtnPlusOrderQuantity);
            textViewQuantity = itemView.findViewById(R.id.tvCartOrderQuantity);

            // Handlers are wired once per holder and read the position at tap time, so they stay
            // correct when the holder is rebound to another row.
            imageViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onEditItemSelected(getAdapterPosition());
                }
            });

            imageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The row's own quantity view is handed over, so the callback can show the new
                    // count at once.
                    listener.onAddItemSelected(getAdapterPosition(), textViewQuantity);
                }
            });

            imageViewRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onRemoveItemSelected(getAdapterPosition(), textViewQuantity);
                }
            });

            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onDeleteItemSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Positions are adapter positions; a click handled after the row went away (NO_POSITION) is
     * not passed on.
     */
    public interface CartMenuAdapterListener {
        void onEditItemSelected(int position);
        void onAddItemSelected(int position, TextView textViewQuantity);
        void onRemoveItemSelected(int position, TextView textViewQuantity);
        void onDeleteItemSelected(int position);
    }
}
