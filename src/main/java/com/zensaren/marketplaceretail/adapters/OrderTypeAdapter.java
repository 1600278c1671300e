/*
 * Shows order types as tappable rows, each with a title from the model's default name and an icon
 * chosen from its upper-cased default code. The adapter keeps the caller's list and listener.
 * RecyclerView calls onCreateViewHolder to inflate card_order_type, then onBindViewHolder to fill
 * the row for a position. Taps are handled in the view holder, which reports only the row's
 * current position, so the caller maps that index back into the list it passed in.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;

import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeVH> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy; getItemCount and onBindViewHolder read it
     * directly, so a change to it needs a notify call before RecyclerView shows it.
     */
    private List<OrderTypeListModel> orderTypeListModels;
    private OrderTypeListener listener;

    public OrderTypeAdapter(Context context, List<OrderTypeListModel> orderTypeListModels, OrderTypeListener listener) {
        this.context = context;
        this.orderTypeListModels = orderTypeListModels;
        this.listener = listener;
    }

    @Override
    public OrderTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the card gets the parent's layout params while RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_order_type, parent,false);
        return new OrderTypeVH(view);
    }

    @Override
    public void onBindViewHolder(OrderTypeVH holder, int position) {
        OrderTypeListModel orderTypeListModel = orderTypeListModels.get(position);
        holder.textViewTitle.setText(orderTypeListModel.getDefaultName());

        // Codes are upper-cased before comparing, so "kiotakeaway" also matches. A code that
        // matches none of the four shows no icon, not the image of the row bound before.
        holder.imageView.setImageDrawable(null);
        // The four checks are separate ifs, but the codes differ, so at most one matches and sets
        // the icon; e.g. "KioDineIn" upper-cases to "KIODINEIN" and gets dine_in.
        if (orderTypeListModels.get(position).getDefaultCode().toUpperCase().equals("KIOTAKEAWAY")){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.take_away));
        }
        if (orderTypeListModels.get(position).getDefaultCode().toUpperCase().equals("KIODELIVHERE")){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.diliver_at));
        }
        if (orderTypeListModels.get(position).getDefaultCode().toUpperCase().equals("KIODINEIN")){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.dine_in));
        }
        if (orderTypeListModels.get(position).getDefaultCode().toUpperCase().equals("KIOHOMEDLVRY")){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.home_delivery));
        }


    }

    @Override
    public int getItemCount() {
        return orderTypeListModels.size();
    }

    /**
     * Looks up the icon and title views once per inflated card, so each bind only sets values on
     * them.
     */
    class OrderTypeVH extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView textViewTitle;

        public OrderTypeVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_front);
            textViewTitle = itemView.findViewById(R.id.tv_front_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows rows that have moved since. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed; such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onOrderTypeSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list; pos is an index into that list at tap time.
     */
    public interface OrderTypeListener{
        void onOrderTypeSelected(int pos);
    }
}
