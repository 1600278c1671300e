/*
 * Shows each location's title and address as a row in a RecyclerView and reports taps back by row
 * position. The adapter keeps the list it was given and reads it on every bind and count, so the
 * caller must notify it after changing that list. A tap on a row calls
 * LocationListener.onLocationSelected with the row's current adapter position, which the caller
 * maps back into its own list.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.MLocation;

import java.util.List;

/*RecyclerView Adapter to show list of Locations*/
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationVH> {

    private Context context;

    private List<MLocation> locations;

    private LocationListener listener;

    public LocationAdapter(Context c, List<MLocation> locations, LocationListener listener) {
        this.context = c;

        this.locations = locations;

        this.listener = listener;
    }

    @Override
    public LocationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the card_language layout, and only its tv_title and tv_desc views are filled.
        View view = LayoutInflater.from(context).inflate(R.layout.card_language, parent, false);
        return new LocationVH(view);
    }

    @Override
    public void onBindViewHolder(LocationVH holder, int position) {
        MLocation location = locations.get(position);

        holder.textViewTitle.setText(location.title);
        holder.textViewDesc.setText(location.address);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class LocationVH extends RecyclerView.ViewHolder{

        private TextView textViewTitle;
        private TextView textViewDesc;


        public LocationVH(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.tv_title);
            textViewDesc = itemView.findViewById(R.id.tv_desc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that land while the row has no position, as during a layout change, are
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onLocationSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface LocationListener{
        void onLocationSelected(int position);
    }
}
