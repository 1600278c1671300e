/*
 * Lists fronts (FrontListModel) by name in a RecyclerView, one TextView per row. It reports the
 * adapter position of a tapped row to a CityListener.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.FrontListModel;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityVH> {
    private Context context;
    /**
     * Caller's list held by reference; the caller must notify the adapter after changing it, so
     * counts and positions stay in step.
     */
    private List<FrontListModel> frontListModelList;
    private CityListener listener;

    public CityAdapter(Context context, List<FrontListModel> frontListModelList, CityListener listener) {
        this.context = context;
        this.frontListModelList = frontListModelList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_city, parent, false);
        return new CityVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityVH holder, int position) {
        FrontListModel front = frontListModelList.get(position);
        // Only the front name is bound, so rebinding a recycled holder just replaces this text.
        holder.textViewTitle.setText(front.getFrontName());
    }

    @Override
    public int getItemCount() {
        return frontListModelList.size();
    }

    class CityVH extends RecyclerView.ViewHolder {
        private TextView textViewTitle;

        public CityVH(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.tv_front_name);

            // Wired once per holder, not on each bind; because the position is read at tap time, a
            // reused holder reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position may be NO_POSITION (-1) if the list changed before the click
                    // was handled; such a click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onCitySelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Only the position is passed; the receiver looks the item up in its own copy of the list.
     */
    public interface CityListener {
        void onCitySelected(int position);
    }
}
