/*
 * Lists dish type names, each followed by its product count, and reports the tapped dish type by
 * name rather than by position. The list field is public and is read on every bind and tap.
 * Replacing or editing it changes what later taps report once the adapter has been notified.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.DishType;

import java.util.List;

public class MenuPopUpAdapter extends RecyclerView.Adapter<MenuPopUpAdapter.MenuPopUpHolder> {

    Context context;
    MenuPopUpAdapterListener listener;
    public List<DishType> dishTypeModels;

    public MenuPopUpAdapter(Context context, List<DishType> dishTypeModels, MenuPopUpAdapterListener listener) {
        this.context = context;
        this.dishTypeModels = dishTypeModels;
        this.listener = listener;
    }

    @Override
    public MenuPopUpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_popup_list_item, parent, false);
        return new MenuPopUpHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuPopUpHolder holder, int position) {
        // A dish type "Starters" with 12 products shows as "Starters (12)".
        holder.txtDishTypeName.setText(dishTypeModels.get(position).getDishTypeName() + " (" + dishTypeModels.get(position).getProductCount() + ")");
        // The selection tick is hidden on every bind, so this list never marks a row as chosen.
        holder.imgSelect.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because it is not checked here.
        return dishTypeModels.size();
    }

    public class MenuPopUpHolder extends RecyclerView.ViewHolder {

        TextView txtDishTypeName;
        ImageView imgSelect;
        LinearLayout llDishTypeName;

        public MenuPopUpHolder(View itemView) {
            super(itemView);
            txtDishTypeName = itemView.findViewById(R.id.txtLangTital);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            llDishTypeName = itemView.findViewById(R.id.llDishTypeName);
            // Taps are taken from the inner llDishTypeName layout, not the whole item view, so
            // only that layout's area responds.
            llDishTypeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is looked up at tap time, so it matches the list's current
                    // contents. A tap while the list is being redrawn has no position and is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onClickDishTypeName(dishTypeModels.get(getAdapterPosition()).getDishTypeName());
                }
            });
        }
    }

    public interface MenuPopUpAdapterListener {
        void onClickDishTypeName(String category);
    }
}
