/*
 * Declares an adapter and view holder with no data or layout; getItemCount reports zero, so
 * RecyclerView never asks it to create or bind a row.
 */
package com.zensaren.marketplaceretail.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ProductCategoryVH> {

    @Override
    public ProductCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ProductCategoryVH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ProductCategoryVH extends RecyclerView.ViewHolder{

        public ProductCategoryVH(View itemView) {
            super(itemView);
        }
    }
}
