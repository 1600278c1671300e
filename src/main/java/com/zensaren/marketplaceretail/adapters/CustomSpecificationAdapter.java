/*
 * Shows the options of one specification group as radio rows with an extra price, and makes a tap
 * a single choice. The selection lives in each option's isSelected flag: a tap clears the flag on
 * every option, sets it on the tapped one, tells the shared listener and redraws all rows, and
 * each bind copies the flag into the radio button. Because the checked state is redrawn from the
 * model, the radio buttons need no group of their own.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;

import java.util.List;

public class CustomSpecificationAdapter extends RecyclerView.Adapter<CustomSpecificationAdapter.CustomItemVH> {

    private Context context;
    private List<ProductSpecificationDtlDEs> specificationDtlDEsList;
    private CustomMenuAdapter.OnCustomMenuListener listener;

    public CustomSpecificationAdapter(Context context, List<ProductSpecificationDtlDEs> specificationDtlDEsList, CustomMenuAdapter.OnCustomMenuListener listener) {
        this.context = context;
        this.specificationDtlDEsList = specificationDtlDEsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_custom_item, parent, false);
        return new CustomItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomItemVH holder, int position) {
        ProductSpecificationDtlDEs dtlDEs = specificationDtlDEsList.get(position);
        // The row layout also has a checkbox and a veg marker; these single-choice rows hide both
        // and use only the radio button.
        holder.checkBoxItem.setVisibility(View.GONE);
        holder.radioButtonItem.setText(dtlDEs.value);
        holder.radioButtonItem.setChecked(dtlDEs.isSelected);
        // The price follows a plus sign and the rupee sign, as in "+ ₹" then the price as Java
        // prints it.
        holder.textViewPrice.setText("+ \u20b9" + dtlDEs.price);
        holder.imageViewVeg.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return specificationDtlDEsList.size();
    }

    class CustomItemVH extends RecyclerView.ViewHolder {

        private ImageView imageViewVeg;
        private CheckBox checkBoxItem;
        private RadioButton radioButtonItem;
        private TextView textViewPrice;

        CustomItemVH(@NonNull View itemView) {
            super(itemView);

            imageViewVeg = itemView.findViewById(R.id.image_veg);
            checkBoxItem = itemView.findViewById(R.id.checkbox_item);
            radioButtonItem = itemView.findViewById(R.id.radio_item);
            textViewPrice = itemView.findViewById(R.id.text_extra_price);

            radioButtonItem.setOnClickListener(view -> {
                // A tap before the redraw has placed this row has no position and is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Clearing every flag first makes the tap a single choice: with three options and
                // the third tapped, the flags end as false, false, true, whatever they were
                // before.
                for (ProductSpecificationDtlDEs dtlDEs : specificationDtlDEsList) {
                    dtlDEs.isSelected = false;
                }
                specificationDtlDEsList.get(getAdapterPosition()).isSelected = true;
                listener.onSingleItemSelected(specificationDtlDEsList.get(getAdapterPosition()));
                // A full redraw is needed because the previously checked row, which can be any
                // other row, must be rebound to show itself unchecked.
                notifyDataSetChanged();
            });

        }
    }
}
