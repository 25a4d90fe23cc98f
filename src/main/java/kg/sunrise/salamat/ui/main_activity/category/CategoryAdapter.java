/*
 * Binds a list of categories to rows that each show one title, and forwards row taps to a listener
 * as the tapped position. The title depends on the language stored in LanguageSettings. For "ky"
 * it is the Kyrgyz title with six fixed Russian phrases rewritten, and otherwise it is the Russian
 * title. The list passed in is kept by reference, so the owner can append to it and then call
 * notifyDataSetChanged.
 */
package kg.sunrise.salamat.ui.main_activity.category;

import android.content.Context;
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

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped row; the owner maps it back to its own list.
     */
    public interface OnClickListener {
        void onClickItem(int position);
    }

    private List<Category> list;
    private Context context;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the stored list and context without notifying; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void swapData(Context context, ArrayList<Category> list) {
        this.context = context;
        this.list = list;
    }

    public CategoryAdapter(Context context, ArrayList<Category> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category currentItem = list.get(position);
        // Text is set only when a language has been stored; without one, the row keeps whatever
        // text its layout or an earlier binding left.
        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                // replaceAll treats its first argument as a regular expression, but these phrases
                // contain no special characters, so each one matches literally. For example, a
                // title holding "Новорожденные" is shown with "Ымыркайлар" in its place.
                holder.textCategory.setText(
                        currentItem.getTitle_kg()
                                .replaceAll("Новорожденные", "Ымыркайлар")
                                .replaceAll("Грудной возраст", "Эмчектеги курак")
                                .replaceAll("Младший возраст", "Кенже курак")
                                .replaceAll("Дошкольный возраст", "Кенже мектеп курагы")
                                .replaceAll("Младший школьный возраст", "Орто өспүрүм курак")
                                .replaceAll("Подростковый возраст", "Жаштык"));
            } else {
                holder.textCategory.setText(currentItem.getTitle_ru());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textCategory = itemView.findViewById(R.id.textCategory);
            // setOnClickListener must be called before rows can be tapped, because the listener is
            // invoked without a null check.
            itemView.setOnClickListener(view -> onClickListener.onClickItem(getAdapterPosition()));
        }
    }
}
