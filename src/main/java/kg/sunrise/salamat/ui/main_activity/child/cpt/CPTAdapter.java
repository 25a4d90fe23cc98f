/*
 * Shows a list of CPT sections, each as a title in the stored language above a nested list of its
 * items drawn by ITEMSAdapter. The ParameterListener given through the constructor or swapData is
 * handed on to each nested adapter, so item events reach the caller. swapData only reassigns
 * context, list and listener; rows already bound keep their old nested adapters until they are
 * bound again.
 */
package kg.sunrise.salamat.ui.main_activity.child.cpt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.listener.ParameterListener;
import kg.sunrise.salamat.ui.main_activity.child.items.ITEMSAdapter;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class CPTAdapter extends RecyclerView.Adapter<CPTAdapter.ViewHolder> {
    Context context;
    List<CPT> list;
    OnClickListener onClickListener;
    /**
     * Holds only the nested adapter of the most recently bound row; each bind replaces it.
     */
    ITEMSAdapter adapter;
    ParameterListener listener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the three fields that onBindViewHolder reads; the new list sets getItemCount from
     * the next layout pass.
     */
    public void swapData(Context context, List<CPT> list, ParameterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public CPTAdapter(Context context, List<CPT> list, ParameterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parametr_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CPT parametr = list.get(position);
        // The title is set only when a language has been stored: "ky" picks title_kg, any other
        // value title_ru, and with nothing stored the title is left untouched.
        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.pt.setText(parametr.getTitle_kg());
            } else {
                holder.pt.setText(parametr.getTitle_ru());
            }
        }
        // A fresh layout manager and adapter are made on every bind so a recycled holder shows
        // this section's items, not those of the section it showed before.
        holder.recyclerItems.setLayoutManager(new LinearLayoutManager(holder.context));
        adapter = new ITEMSAdapter(context, parametr.items, listener);
        holder.recyclerItems.setAdapter(adapter);
        // With nested scrolling off, the inner list moves with the outer one instead of scrolling
        // on its own.
        holder.recyclerItems.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns the same list object the adapter draws from, so changes made through it affect the
     * rows shown.
     */
    public List<CPT> getCpt() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener {
        void onClickItem(int pos);
    }


    /**
     * Static holder, so it keeps its own context taken from the row view instead of reaching the
     * adapter's.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView pt;
        RecyclerView recyclerItems;
        RecyclerView recyclerParametr;
        Context context;


        public ViewHolder(View itemView) {
            super(itemView);

            pt = itemView.findViewById(R.id.pt);
            recyclerItems = itemView.findViewById(R.id.recyclerItems);
            recyclerParametr = itemView.findViewById(R.id.recyclerParameter);
            context = itemView.getContext();


        }
    }
}
