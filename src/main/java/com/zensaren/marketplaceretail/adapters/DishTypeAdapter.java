/*
 * Shows the menu as one section per dish type, each with the type's name above a nested
 * MenuAdapter list of its menus. Each DishType caches its own MenuAdapter, built on first bind
 * from the type's displayMenuListModels and reused after that. filterList narrows every section by
 * refilling those display lists in place and redrawing, so the cached adapters are not rebuilt.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.DishType;
import com.zensaren.marketplaceretail.model.MenuListModel;

import java.util.ArrayList;
import java.util.List;

public class DishTypeAdapter extends RecyclerView.Adapter<DishTypeAdapter.DishTypeVH> {

    private Context context;
    List<DishType> dishTypes;
    DishType dishType;
    List<MenuListModel> menuListModelList;
    private MenuAdapter.MenuAdapterListener listener;

    public DishTypeAdapter(Context context, List<DishType> dishTypes, MenuAdapter.MenuAdapterListener listener) {
        this.context = context;
        this.dishTypes = dishTypes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DishTypeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_product_category, parent, false);
        return new DishTypeVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DishTypeVH holder, int position) {
        // This field keeps the most recently bound dish type.
        dishType = dishTypes.get(position);

        menuListModelList = dishType.getMenuListModels();
        Log.e("Tag", "Menus Lists Adapter Check =" + new Gson().toJson(menuListModelList));

        holder.textViewCategory.setText(dishType.getDishTypeName());

        holder.recyclerView.setVisibility(View.VISIBLE);

        // The nested adapter is created once per dish type with the section position of that first
        // bind; later binds reuse it and only ask it to redraw, so its position argument stays as
        // first given.
        if (dishType.menuAdapter == null) {
            dishType.menuAdapter = new MenuAdapter(context, dishType.displayMenuListModels, position, listener);
        }
        else {
            dishType.menuAdapter.notifyDataSetChanged();
        }
        holder.recyclerView.setAdapter(dishType.menuAdapter);
    }

    @Override
    public int getItemCount() {
        return dishTypes.size();
    }

    /**
     * Shows in each dish type's section those of its menus that are in the filtered list, and
     * redraws every section.
     */
    public void filterList(ArrayList<MenuListModel> displayMenuListModels) {
        Log.e("Tag", "Filter List =" + new Gson().toJson(displayMenuListModels));

        // Each section keeps its type's own menu order, not the filter list's: with menus A, B, C
        // and a filter list of C and A, the section shows A then C. contains relies on
        // MenuListModel equality, and a type with no match gets an empty display list.
        for (DishType type : dishTypes) {
            type.displayMenuListModels.clear();
            for (MenuListModel mlm : type.menuListModels) {
                if (displayMenuListModels.contains(mlm)) type.displayMenuListModels.add(mlm);
            }
        }
        notifyDataSetChanged();

    }

    class DishTypeVH extends RecyclerView.ViewHolder {

        LinearLayout layoutCategory;
        TextView textViewCategory;
        RecyclerView recyclerView;

        public DishTypeVH(@NonNull View itemView) {
            super(itemView);

            layoutCategory = itemView.findViewById(R.id.view_category);
            textViewCategory = itemView.findViewById(R.id.text_category_name);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The layout manager is set once per holder, since every section's nested list is laid
            // out the same way.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
