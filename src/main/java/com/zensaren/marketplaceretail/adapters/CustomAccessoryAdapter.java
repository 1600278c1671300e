/*
 * Lists a product's accessories as checkboxes with an added price, for multiple choice. It reuses
 * card_custom_item with the radio button hidden. The checked state lives in each item's isSelected
 * field: a tap writes it and each bind reads it back, so recycled rows show the right state. Every
 * tap also goes to the shared OnCustomMenuListener as onMultipleItemSelected, with the item and
 * its new checked state.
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
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;

import java.util.List;

public class CustomAccessoryAdapter extends RecyclerView.Adapter<CustomAccessoryAdapter.CustomAccessoryVH> {
    private Context context;
    private List<ProductAccessoryDtlList> accessoryDtlLists;
    /**
     * The listener type is declared in CustomMenuAdapter; this adapter calls only its
     * onMultipleItemSelected.
     */
    private CustomMenuAdapter.OnCustomMenuListener listener;

    public CustomAccessoryAdapter(Context context, List<ProductAccessoryDtlList> accessoryDtlLists, CustomMenuAdapter.OnCustomMenuListener listener) {
        this.context = context;
        this.accessoryDtlLists = accessoryDtlLists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomAccessoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_custom_item, parent, false);
        return new CustomAccessoryVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAccessoryVH holder, int position) {
        ProductAccessoryDtlList productAccessoryDtlList = accessoryDtlLists.get(position);

        // Only the checkbox is used here, so the radio button from the shared layout is hidden on
        // every bind.
        holder.radioButtonItem.setVisibility(View.GONE);
        holder.checkBoxItem.setText(productAccessoryDtlList.accessoryName);
        // The rupee sign is fixed in the text rather than read from the model, e.g. price 20 shows
        // as "+ ₹20".
        holder.textViewPrice.setText("+ ₹" + productAccessoryDtlList.price);

        // Every accessory row gets the veg icon; the model is not consulted.
        holder.imageViewVeg.setImageDrawable(context.getDrawable(R.drawable.veg_icon));

        // setChecked does not fire the checkbox's OnClickListener, so restoring state on bind does
        // not call the listener back.
        holder.checkBoxItem.setChecked(productAccessoryDtlList.isSelected);
    }

    @Override
    public int getItemCount() {
        return accessoryDtlLists.size();
    }

    class CustomAccessoryVH extends RecyclerView.ViewHolder {
        private ImageView imageViewVeg;
        private CheckBox checkBoxItem;
        private RadioButton radioButtonItem;
        private TextView textViewPrice;

        CustomAccessoryVH(@NonNull View itemView) {
            super(itemView);

            imageViewVeg = itemView.findViewById(R.id.image_veg);
            checkBoxItem = itemView.findViewById(R.id.checkbox_item);
            radioButtonItem = itemView.findViewById(R.id.radio_item);
            textViewPrice = itemView.findViewById(R.id.text_extra_price);

            checkBoxItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The model is updated before the listener runs, so the callback already sees
                    // the new isSelected, and the state survives recycling.
                    accessoryDtlLists.get(getAdapterPosition()).isSelected =
                        checkBoxItem.isChecked();


                    listener.onMultipleItemSelected(accessoryDtlLists.get(getAdapterPosition()),
                            checkBoxItem.isChecked());
                }
            });
        }
    }
}
