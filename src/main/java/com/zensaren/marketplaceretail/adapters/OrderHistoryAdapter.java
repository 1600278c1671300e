/*
 * Shows one card per past order with its status, item count, delivery type, order number, total,
 * and ordered and delivered times. The status text comes from a chain of integer flags on each
 * order, and only delivered orders show the rating link. Taps on the card report onSelected and
 * taps on the rating link report onRatingSelected, both with the row's current position, so the
 * caller resolves the order in the list it passed in.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;

import java.util.List;

/*RecyclerView Adapter to show list of OrderHistoryModels*/
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryVH> {

    private Context context;
    private OrderHistoryListener listener;
    private List<OrderHistoryModel> historyModels;


    public OrderHistoryAdapter(Context c, List<OrderHistoryModel> historyModels, OrderHistoryListener listener) {
        this.context = c;
        this.historyModels = historyModels;
        this.listener = listener;
    }

    @Override
    public OrderHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_order_history, parent, false);
        return new OrderHistoryVH(view);
    }

    @Override
    public void onBindViewHolder(OrderHistoryVH holder, int position) {
        OrderHistoryModel history = historyModels.get(position);
        // The rating link is hidden first on each bind so a recycled card from a delivered order
        // does not keep it, and only the delivered branch shows it again. INVISIBLE keeps its
        // space in the layout.
        holder.textViewRatingReview.setVisibility(View.INVISIBLE);
        // The flags are checked from the latest step back and the first one equal to 1 wins:
        // delivered, packed, processed, accepted. An order with both packed and delivered set
        // shows "OrderDelivered" with its rating link.
        if(history.isOrderDelivered == 1)
        {
            holder.textViewStatus.setText("OrderDelivered");
            holder.textViewRatingReview.setVisibility(View.VISIBLE);
        }
        else if(history.packed == 1)
        {
            holder.textViewStatus.setText("Packed");
        }
        else if(history.processed == 1)
        {
            holder.textViewStatus.setText("Processed");
        }
        else if(history.orderAccept == 1){
            holder.textViewStatus.setText("OrderAccept");
        }
        else
        {

            // When no flag equals 1, including when all are 0, the order shows as "Placed".
            holder.textViewStatus.setText("Placed");
        }
        // An itemCount of 3 shows as "3 Items".
        holder.textViewItemTotal.setText(history.itemCount + " Items");
        // Concatenating with an empty string turns a null delivery type name into the text "null"
        // instead of throwing.
        holder.textViewOrderType.setText("" + history.deliveryTypeName);
        holder.textViewOrderID.setText("Order No : " + history.orderNumber);
        // The text is the resource label, a space, then the symbol and amount with no gap, so
        // "Total", "$" and 250.0 give "Total $250.0".
        holder.textViewOrderTotal.setText(context.getResources().getString(R.string.str_total) + " " + history.currencySymbol + history.netAmount);
        // Times come before dates in both lines, and each pair is joined by one space.
        holder.textViewOrderedOn.setText(history.orderTime + " " + history.orderDate);
        holder.textViewDeliveredOn.setText(history.deliveryTime + " " +  history.deliveryDate);

    }

    class OrderHistoryVH extends RecyclerView.ViewHolder {

        private TextView textViewOrderStatus;
        private TextView textViewRatingReview;
        private TextView textViewReorder;
        private TextView textViewOrderType;
        private TextView textViewOrderID;
        private TextView textViewOrderTotal;
        private TextView textViewDeliveredOn;
        private TextView textViewItemTotal;
        private TextView textViewOrderedOn;
        private TextView textViewStatusCircle;
        private TextView textViewStatus;

        public OrderHistoryVH(View itemView) {
            super(itemView);
            textViewStatusCircle = itemView.findViewById(R.id.tvOrdStatusCircle);
            textViewStatus = itemView.findViewById(R.id.tvOrderStatus);
            textViewReorder = itemView.findViewById(R.id.tvReOrder);
            textViewRatingReview = itemView.findViewById(R.id.tvRatingReview);
            textViewOrderType = itemView.findViewById(R.id.tvOrderType);
            textViewOrderID = itemView.findViewById(R.id.tvOrderNumber);
            textViewOrderTotal = itemView.findViewById(R.id.tvOrderTotal);
            textViewDeliveredOn = itemView.findViewById(R.id.tvDeliveredOnDate);
            textViewItemTotal = itemView.findViewById(R.id.tvOrderItemTotal);
            textViewOrderedOn = itemView.findViewById(R.id.tvOrderOnDate);

            // Card taps and rating-link taps go to separate listeners, and the link's own click
            // handler consumes its taps, so they do not also reach the card.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps while the row has no adapter position, as during a layout change, are
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onSelected(getAdapterPosition());
                }
            });

            textViewRatingReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onRatingSelected(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return historyModels.size();
    }


    /**
     * Both callbacks receive a position in the list given to the constructor, which stays valid as
     * long as the caller has notified the adapter of every change.
     */
    public interface OrderHistoryListener {

        void onSelected(int position);

        void onRatingSelected(int position);
    }
}
