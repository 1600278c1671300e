/*
 * Shows saved addresses as cards in a RecyclerView and reports taps back as adapter positions
 * through one AddressListener. The adapter keeps the caller's list by reference and never copies
 * or changes it, so the caller must notify the adapter after editing that list. The selectable
 * flag, fixed at construction, is read in each holder's constructor. It decides whether tapping
 * the whole card picks an address, or whether the edit and delete actions are shown instead. All
 * three callbacks carry a position that indexes addressItemList while the adapter is in step with
 * it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.AddressListModel;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressVH> {
    private Context context;
    private List<AddressListModel> addressItemList;
    private AddressListener listener;

    /**
     * Set only in the constructor and read only when a holder is created, so it fixes one mode for
     * every row of this adapter.
     */
    private boolean selectable;

    public AddressAdapter(Context context,boolean isSelectable,List<AddressListModel> addressItemList, AddressListener listener) {
        this.context = context;
        this.selectable = isSelectable;
        this.addressItemList = addressItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddressVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies card_address's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.card_address,viewGroup,false);
        return new AddressVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressVH addressVH, int i) {

      // Each line joins several model fields with commas, e.g. address1 "12 Main St" and address2
      // "Flat 4" show as "12 Main St,Flat 4". A null field is concatenated as the text "null".
      AddressListModel addressListModel = addressItemList.get(i);
        addressVH.tvAddressType.setText(addressItemList.get(i).getAddress_Type());
        // Serializes the whole row model with Gson for the log on every bind.
        Log.e("Tag","Address ="+new Gson().toJson(addressListModel));
        addressVH.tvAddressOne.setText(addressItemList.get(i).getAddress1()+","+addressItemList.get(i).getAddress2());
        addressVH.tvLocation.setText(addressItemList.get(i).getLocation()+","+addressItemList.get(i).getLandmark());
        addressVH.tvCity.setText(addressItemList.get(i).getCity_Name()+","+addressItemList.get(i).getState_Name()+","+addressItemList.get(i).getCountry_Name());

    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list's current size, so it changes as soon as the
        // caller edits the list.
        return addressItemList.size();
    }

    /**
     * Non-static inner class, so its handlers can read the adapter's selectable flag and listener.
     */
    class AddressVH extends RecyclerView.ViewHolder {
        TextView tvAddressType,tvAddressOne,tvLocation,tvCity,tvEdit, tvDelete;
        ImageView imageViewSelect;
        LinearLayout layoutActions;

        public AddressVH(@NonNull View itemView) {
            super(itemView);

            tvAddressType =itemView.findViewById(R.id.tvAddressType);
            tvAddressOne =itemView.findViewById(R.id.tvAddressOne);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            imageViewSelect = itemView.findViewById(R.id.igSelect);
            layoutActions = itemView.findViewById(R.id.view_actions);

            // In selection mode the whole card picks the address and the edit/delete actions are hidden
            if(selectable) {
                layoutActions.setVisibility(View.GONE);
                imageViewSelect.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the row was
                        // removed before the click ran. Such a click is ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        listener.onAddressSelected(getAdapterPosition());
                    }
                });
            } else {
                layoutActions.setVisibility(View.VISIBLE);
                imageViewSelect.setVisibility(View.GONE);

                itemView.setOnClickListener(null);
            }

            // Edit and delete handlers are wired in both modes; in selection mode their container
            // is GONE, so they cannot be tapped.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onEditAddressSelected(getAdapterPosition());
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onDeleteAddressSelected(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Each position is read at tap time, so a recycled holder reports the row it currently shows.
     */
    public interface AddressListener {
        void onAddressSelected(int position);

        void onEditAddressSelected(int position);

        void onDeleteAddressSelected(int position);
    }
}
