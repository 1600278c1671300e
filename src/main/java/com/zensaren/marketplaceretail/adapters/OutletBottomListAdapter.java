/*
 * Lists outlets as rows with a logo, a name and a "concept,type" line, and opens the outlet's menu
 * screen when a row is tapped. Each bind logs the row's model as JSON, then builds the logo URL
 * from the app settings' publish image URL and loads it with Glide. The tap handler is set in
 * onBindViewHolder, so each rebind replaces it with one for the newly bound position.
 */
package com.zensaren.marketplaceretail.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.activity.OutletMenuListActivity;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.List;

public class OutletBottomListAdapter extends RecyclerView.Adapter<OutletBottomListAdapter.MyViewHolder> {

    Context context;
    List<OutletListModel> outletListModelsList;

    public OutletBottomListAdapter(Context context, List<OutletListModel> outletListModelsList) {
        this.context = context;
        this.outletListModelsList = outletListModelsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates from the parent's own context rather than the stored one, with attachToRoot
        // false so RecyclerView adds the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_bottom_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        OutletListModel outletListModel = outletListModelsList.get(position);
        // Serializes the whole model with Gson on every bind and logs it at error level under the
        // tag "Tag".
        Log.e("Tag","Outlet List Model In Adapter ="+new Gson().toJson(outletListModel));
        // Every "~" in the logo path is removed before the path is appended to the publish image
        // URL, so "~/a.png" becomes "/a.png" after the base. A half-size thumbnail shows first,
        // the placeholder mipmap shows if loading fails, and both the source and the resized image
        // go to the disk cache.
        Glide.with(context)
                .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL()+outletListModel.getOutletLogo().replace("~",""))
                .thumbnail(0.5f).error(context.getResources().getDrawable(R.mipmap.placeholder))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivOutletImage);
        holder.txtOutletName.setText(outletListModel.getOutletName());
        // The two parts are joined with a comma and no space; a null part prints as "null".
        holder.txtOutletFoods.setText(outletListModel.getConceptName()+","+outletListModel.getOutletType());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model goes in as the PASS_DATA extra, so OutletListModel must be
                // Serializable or Parcelable for putExtra to accept it; PASS_TYPE carries
                // TYPE_OUTLET_LIST alongside it.
                context.startActivity(new Intent(context, OutletMenuListActivity.class).
                        putExtra(OutletMenuListActivity.PASS_TYPE,OutletMenuListActivity.TYPE_OUTLET_LIST)
                        .putExtra(OutletMenuListActivity.PASS_DATA,outletListModelsList.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return outletListModelsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtOutletName;
        TextView txtOutletFoods;
        TextView txtOutlateRating;
        TextView txtWaitingTimeOutlateItem;
        ImageView ivOutletImage;

        public MyViewHolder(final View itemView) {
            super(itemView);

            txtOutletName = itemView.findViewById(R.id.txtOutletName);
            txtOutletFoods = itemView.findViewById(R.id.txtOutletFoods);
            txtOutlateRating = itemView.findViewById(R.id.txtOutlateRating);
            txtWaitingTimeOutlateItem = itemView.findViewById(R.id.txtWaitingTimeOutlateItem);
            ivOutletImage = itemView.findViewById(R.id.ivOutletImage);
        }
    }
}
