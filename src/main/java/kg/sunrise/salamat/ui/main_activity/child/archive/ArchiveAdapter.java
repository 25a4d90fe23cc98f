/*
 * Binds Archive entries into list_archiv rows. Title and description come from each entry's
 * checklist item in the saved language, and the checked date is shown underlined.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ViewHolder> {
    /**
     * Set only by swapData, not by the constructor, and passed to the language check in
     * onBindViewHolder.
     */
    Context context;
    List<Archive> list;

    /**
     * Replaces the context and list without notifying the RecyclerView, so rows refresh only after
     * the caller triggers a notify call.
     */
    public void swapData(Context context,  ArrayList<Archive> list){
        this.context = context;
        this.list = list;
    }

    public ArchiveAdapter(List<Archive> list){

        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_archiv, parent, false);
        return new ViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Archive item = list.get(position);
       // "ky" selects the checklist item's _kg fields and any other saved language selects its _ru
       // fields. With no saved language, neither text view is set in this bind.
       if(LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.textArchive1.setText(item.getChecklist_item().title_kg);
                holder.textArchive2.setText(item.getChecklist_item().description_kg);
            } else {
                holder.textArchive1.setText(item.getChecklist_item().title_ru);
                holder.textArchive2.setText(item.getChecklist_item().description_ru);
            }
        }
        // Shows the checked_date field read directly, exactly as stored, with no formatting.
        holder.data.setText(item.checked_date);
        holder.data.setPaintFlags(holder.data.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, unlike the ACLIWN adapter's inner holder, so it keeps no reference to an adapter
     * instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView textArchive1, textArchive2, data;

        public ViewHolder(View view) {
            super(view);

            textArchive1 = view.findViewById(R.id.textarchiv1);
            textArchive2 = view.findViewById(R.id.textarchiv2);
            data = view.findViewById(R.id.data);


        }
    }

}
