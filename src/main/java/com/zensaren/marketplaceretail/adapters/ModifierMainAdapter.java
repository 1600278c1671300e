/*
 * Creates one row per product specification, each holding a topping-type label and a radio group
 * from modifires_horizantal_list_item. The constructor also keeps the combination ids, the
 * price-per-combination JSON array and the maxX and maxY values alongside the list.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationList;

import java.util.List;

import org.json.JSONArray;

public class ModifierMainAdapter extends RecyclerView.Adapter<ModifierMainAdapter.ItemRowHolder> {

    private Context mContext;
    private List<ProductSpecificationList> dataList;
    private JSONArray jsonArrPriceSpecComb;
    List<String> arryCombSpecificIds;
    int maxX, maxY;

    public ModifierMainAdapter(Context context, List<ProductSpecificationList> mData, List<String> arryCombSpecificIds,
                               JSONArray jsonArrPriceSpecComb, int _maxX, int _maxY) {
        this.dataList = mData;
        this.mContext = context;
        this.arryCombSpecificIds = arryCombSpecificIds;
        this.jsonArrPriceSpecComb = jsonArrPriceSpecComb;
        this.maxX = _maxX;
        this.maxY = _maxY;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so its layout params come from the RecyclerView's
        // layout manager rather than from the root attributes in the XML.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.modifires_horizantal_list_item, null);
        return new ItemRowHolder(v);
    }


    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        RadioGroup rgp;
        TextView textViewToppingType;

        public ItemRowHolder(View view) {

            super(view);

            // Both views are looked up once here and kept for reuse by later binds.
            this.textViewToppingType = view.findViewById(R.id.txtViewToppingType);
            this.rgp = view.findViewById(R.id.radioGroup_modifires_item);

        }

    }

}
