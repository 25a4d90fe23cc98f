/*
 * Read-only counterpart of the checklist adapter: it binds the same CheckList items into the same
 * list_check layout but shows only the localized title and description. The date label and
 * checkbox are hidden once, when each holder is created, and binding never touches them again.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class CheckListAdapter2 extends RecyclerView.Adapter<CheckListAdapter2.ViewHolder> {

    private Context context;
    private List<CheckList> list;

    public interface OnClickListener {
        void onClickItem(int position);
    }

    /**
     * Replaces both references without calling any notify method.
     */
    public void swapData(Context context, ArrayList<CheckList> list) {
        this.context = context;
        this.list = list;

    }


    public CheckListAdapter2(Context context, List<CheckList> list) {

        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CheckList list1 = list.get(position);

        // Texts are set only when a language is stored; "ky" picks the Kyrgyz fields and any other
        // language the Russian ones.
        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {

                holder.textCheck1.setText(list1.title_kg);
                holder.textCheck2.setText(list1.description_kg);

            } else {

                holder.textCheck1.setText(list1.title_ru);
                holder.textCheck2.setText(list1.description_ru);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if list is null.
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textCheck1;
        TextView textCheck2;
        TextView textCheck3;
        CheckBox box;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textCheck1 = itemView.findViewById(R.id.textcheck1);
            textCheck2 = itemView.findViewById(R.id.textcheck2);
            textCheck3 = itemView.findViewById(R.id.textcheck3);
            box = itemView.findViewById(R.id.box);

            // INVISIBLE keeps the space these views take in the row layout while hiding them.
            textCheck3.setVisibility(View.INVISIBLE);
            box.setVisibility(View.INVISIBLE);
        }
    }
}
