/*
 * Lists customisation groups for a product, one card per group, each with the group's name over a
 * nested list of its options. It runs in one of two modes, chosen by which list is non-null:
 * accessory groups feed a CustomAccessoryAdapter, and specification groups feed a
 * CustomSpecificationAdapter. getItemCount and onBindViewHolder test the lists in the same order,
 * so the accessory list wins if both are given. The single OnCustomMenuListener is handed
 * unchanged to every nested adapter, so option taps from all groups reach one receiver.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationList;

import java.util.List;

public class CustomMenuAdapter extends RecyclerView.Adapter<CustomMenuAdapter.CustomMenuVH> {

    private Context context;
    /**
     * Callers pass null for whichever of these two lists is not in use; a non-null accessory list
     * makes the specification list ignored.
     */
    private List<ProductAccessoryList> accessoryLists;
    private List<ProductSpecificationList> specificationLists;
    private OnCustomMenuListener listener;

    public CustomMenuAdapter(Context context, List<ProductAccessoryList> accessoryLists, List<ProductSpecificationList> specificationLists, OnCustomMenuListener listener) {
        this.context = context;
        this.accessoryLists = accessoryLists;
        this.specificationLists = specificationLists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomMenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_customisation, parent, false);
        return new CustomMenuVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMenuVH holder, int position) {
        // The accessory branch is tested first, as in getItemCount, so the row count and the bound
        // data come from the same list.
        if (accessoryLists != null) {
            ProductAccessoryList accessoryList = accessoryLists.get(position);
            holder.textViewTitle.setText(accessoryList.miscName);
            // A new nested adapter and layout manager are built on every bind, so a recycled card
            // never keeps the options of the group it showed before.
            CustomAccessoryAdapter customAccessoryAdapter = new CustomAccessoryAdapter(context, accessoryList.productAccessoryDtlList, listener);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(customAccessoryAdapter);
        }
        else if (specificationLists != null) {
            ProductSpecificationList specificationList = specificationLists.get(position);
            holder.textViewTitle.setText(specificationList.MiscName);
            CustomSpecificationAdapter specificationAdapter = new CustomSpecificationAdapter(context, specificationList.productSpecificationList, listener);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(specificationAdapter);
        }
    }

    @Override
    public int getItemCount() {
        if (accessoryLists != null) {
            return accessoryLists.size();
        }
        else if (specificationLists != null) {
            return specificationLists.size();
        }
        // With both lists null the menu shows no rows.
        return 0;
    }
    
    class CustomMenuVH extends RecyclerView.ViewHolder {

        private TextView textViewTitle;
        private RecyclerView recyclerView;

        public CustomMenuVH(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.text_title);
            recyclerView = itemView.findViewById(R.id.recycler_view);

        }
    }

    /**
     * Carries option choices up from the nested adapters: CustomSpecificationAdapter calls
     * onSingleItemSelected with the radio option just chosen, and onMultipleItemSelected passes an
     * accessory option with its isAdded flag.
     */
    public interface OnCustomMenuListener {
        void onMultipleItemSelected(ProductAccessoryDtlList dtlList, boolean isAdded);
        void onSingleItemSelected(ProductSpecificationDtlDEs dtlDEs);
    }
}
