/*
 * Binds ACLIWN items into list_archiv rows. Each row shows a title and a description picked by the
 * saved language, plus the notification date underlined.
 */
package kg.sunrise.salamat.ui.main_activity.child.acliwn;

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

public class ACLIWNAdapter extends RecyclerView.Adapter<ACLIWNAdapter.ViewHolder> {
    /**
     * Used only to read the saved language on each bind.
     */
    Context context;
    List<ACLIWN> list;

    /**
     * Replaces the context and list without notifying the RecyclerView, so rows refresh only after
     * the caller triggers a notify call.
     */
    public void swapData(Context context,  ArrayList<ACLIWN> list){
        this.context = context;
        this.list = list;
    }
    public ACLIWNAdapter(Context context, List<ACLIWN> list){
        this.context=context;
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
        ACLIWN iwn = list.get(position);
        // "ky" picks the _kg fields and any other saved language picks the _ru fields. With no
        // saved language, the two text views are not set in this bind.
        if(LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.textarchiv1.setText(iwn.getTitle_kg());
                holder.textarchiv2.setText(iwn.getDescription_kg());
            }else {
                holder.textarchiv1.setText(iwn.getTitle_ru());
                holder.textarchiv2.setText(iwn.getDescription_ru());
            }
        }
        holder.data.setText(iwn.getNotification_date());
        // ORs in the underline flag and keeps the view's other paint flags, so repeating it on a
        // recycled holder changes nothing more.
        holder.data.setPaintFlags(holder.data.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView textarchiv1, textarchiv2, data;

        public ViewHolder(View view) {
            super(view);

            textarchiv1 = view.findViewById(R.id.textarchiv1);
            textarchiv2 = view.findViewById(R.id.textarchiv2);
            data = view.findViewById(R.id.data);


        }
    }

}
