/*
 * Binds a list of Subcategories to RecyclerView rows that show a title in the chosen language and,
 * on tap, open TabsActivity for that item. The list and context come from the constructor or
 * swapData, and onBindViewHolder reads both. Each row's slug is passed on under the "slug" extra
 * that TabsActivity reads.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.ViewHolder> {

    OnClickListener onClickListener;
    List<Subcategories> list;
    private Context context;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only swaps the references. RecyclerView redraws rows only after a notify call made
     * elsewhere.
     */
    public void swapData(Context context, ArrayList<Subcategories> data) {
        this.list = data;
        this.context = context;
    }

    public SubcategoryAdapter(Context context, List<Subcategories> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_category, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Subcategories model = list.get(i);

        // Text is set only when a language has been chosen: "ky" shows title_kg and any other
        // value shows title_ru.
        if (LanguageSettings.isLang(context)) {

            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.textCategory.setText(model.title_kg);
            } else {
                holder.textCategory.setText(model.title_ru);
            }

        }
        // The listener captures this row's model, so each tap opens tabs for the row it was bound
        // to. The intent is built from the row view's context but started with the adapter's
        // context.
        holder.itemView.setOnClickListener(v -> {
            Intent mdpage = new Intent(holder.con, TabsActivity.class);
            mdpage.putExtra("slug", model.getSlug());
            context.startActivity(mdpage);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener {
        void onClickItem(int item);


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textCategory;
        Context con;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textCategory = itemView.findViewById(R.id.textCategory);
            con=itemView.getContext();
        }

    }

}
