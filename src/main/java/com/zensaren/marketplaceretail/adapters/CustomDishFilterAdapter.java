/*
 * A Filter that narrows one DishType's menu items by a search text and writes the result into that
 * DishType's own menuAdapter. performFiltering builds the list on Filter's worker thread.
 * publishResults then runs on the UI thread, replaces menuAdapter.menuListModels and notifies the
 * adapter. The source list is always dishType.menuListModels, so every search starts from the full
 * list, not from the previous result.
 */
package com.zensaren.marketplaceretail.adapters;

import android.util.Log;
import android.widget.Filter;

import com.google.gson.Gson;
import com.zensaren.marketplaceretail.model.DishType;
import com.zensaren.marketplaceretail.model.MenuListModel;

import java.util.ArrayList;
import java.util.List;

public class CustomDishFilterAdapter extends Filter {
    private DishTypeAdapter dishTypeAdapter;
    DishType dishType;
    List<MenuListModel> filterMenuListModelList;
    private MenuAdapter.MenuAdapterListener listener;

    public CustomDishFilterAdapter(DishTypeAdapter dishTypeAdapter, DishType dishType, MenuAdapter.MenuAdapterListener listener) {
        this.dishTypeAdapter = dishTypeAdapter;
        this.dishType = dishType;
        this.listener = listener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // Both sides are lowercased before comparing, so the match ignores case. An item matches
        // if its dish type name, product name or description contains the text, e.g. "pan" matches
        // "Paneer Tikka". All three getters must return non-null for toLowerCase.
        if (constraint != null && constraint.length() > 0) {
            constraint = constraint.toString().toUpperCase();
            filterMenuListModelList = dishType.menuListModels;
            List<MenuListModel> filteredList = new ArrayList <>();
            for (int i = 0; i < filterMenuListModelList.size(); i++) {
                if (filterMenuListModelList.get(i).getDishTypeName().toLowerCase().contains(constraint.toString().toLowerCase()) || filterMenuListModelList.get(i).getProductName().toLowerCase().contains(constraint.toString().toLowerCase()) || filterMenuListModelList.get(i).getDescription().toLowerCase().contains(constraint.toString().toLowerCase())){
                    filteredList.add(filterMenuListModelList.get(i));
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
        } else {
            filterMenuListModelList = dishType.menuListModels;
            filterResults.count = filterMenuListModelList.size();
            filterResults.values = filterMenuListModelList;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Serializes the whole FilterResults with Gson for the log on each publish.
        Log.e("Tag","Result ="+new Gson().toJson(results));
        // The cast holds because both branches store a List<MenuListModel>; after an empty search
        // the menu adapter shares dishType.menuListModels itself.
        dishType.menuAdapter.menuListModels = (List<MenuListModel>) results.values;
        dishType.menuAdapter.notifyDataSetChanged();
    }
}
