/*
 * Lists languages as two-line rows and reports a tapped row's position to the LanguageListener;
 * the adapter holds no selection of its own.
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
import com.zensaren.marketplaceretail.model.LanguageModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageVH> {

    private Context context;
    /**
     * Held by reference from the caller; the positions sent to the listener index into this list.
     */
    private List<LanguageModel> languageModelList;
    private LanguageListener listener;

    public LanguageAdapter(Context context, List<LanguageModel> languageModelList, LanguageListener listener) {
        this.context = context;
        this.languageModelList = languageModelList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_language, parent, false);
        return new LanguageVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageVH holder, int position) {
        LanguageModel languageModel = languageModelList.get(position);

        // The title line shows LanguageValue and the description line shows LanguageName.
        holder.textViewTitle.setText(languageModel.LanguageValue);
        holder.textViewDesc.setText(languageModel.LanguageName);

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so changes the caller makes to it appear
        // after a notify call.
        return languageModelList.size();
    }

    class LanguageVH extends RecyclerView.ViewHolder {

        private TextView textViewTitle;
        private TextView textViewDesc;

        public LanguageVH(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.tv_title);
            textViewDesc = itemView.findViewById(R.id.tv_desc);

            // The position is read when the tap happens. It can be NO_POSITION (-1) while the list
            // is changing; such a tap is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onLanguageSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives an index into the list given to the constructor, never NO_POSITION, since the click
     * handler drops such taps.
     */
    public interface LanguageListener {
        void onLanguageSelected(int position);
    }
}
