/*
 * Lists floor plans by name as tappable rows and reports a tap to the DeliverAtListener as the
 * row's index. The listener receives only that index, so it must resolve it against the same list
 * given to the constructor.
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
import com.zensaren.marketplaceretail.model.FloorPlanListModel;

import java.util.List;

public class DeliverAtAdapter extends RecyclerView.Adapter<DeliverAtAdapter.DeliverAtVH> {

    private Context context;
    /**
     * Held by reference and never changed here, so changes the caller makes show after a notify
     * call.
     */
    private List<FloorPlanListModel> floorPlanListModels;
    private DeliverAtListener listener;

    public DeliverAtAdapter(Context context, List<FloorPlanListModel> floorPlanListModels, DeliverAtListener listener) {
        this.context = context;
        this.floorPlanListModels = floorPlanListModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeliverAtVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_deliver_at, parent, false);
        return new DeliverAtVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliverAtVH holder, int position) {
        // Only the floor plan's name is shown; the row carries no other data.
        FloorPlanListModel floorPlanListModel = floorPlanListModels.get(position);

        holder.textViewTitle.setText(floorPlanListModel.getFloorPlanName());

    }

    @Override
    public int getItemCount() {
        return floorPlanListModels.size();
    }

    class DeliverAtVH extends RecyclerView.ViewHolder {

        private TextView textViewTitle;

        public DeliverAtVH(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.tv_title);

            // The position is read at click time. RecyclerView returns NO_POSITION (-1) if the row
            // is being removed or the data changed before the next layout; such a tap is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onFloorPlanSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Called with an index into floorPlanListModels, never NO_POSITION, since such taps are
     * dropped before the call.
     */
    public interface DeliverAtListener {
        void onFloorPlanSelected(int position);
    }
}
