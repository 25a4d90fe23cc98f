/*
 * Shows the answer options of one question as buttons in a RecyclerView and scores the first pick.
 * swapData supplies both the list and the Context, and binding needs that Context for the language
 * check and the drawables, so swapData must run before rows bind. A correct pick adds one to the
 * shared static Constants.TRUE_ANSWERS, which NewTest resets and TestFinishActivity reads, and the
 * button is then tinted green or red. The adapter-wide isClickable flag then blocks further picks,
 * and NewTest creates a fresh adapter for each question so the flag starts false again.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class AnswerAdapterNew extends RecyclerView.Adapter<AnswerAdapterNew.ViewHolder> {

    List<Answer> list = new ArrayList<>();
    private Context context;



    /**
     * Keeps a reference to the caller's list and redraws every row; context stays null until this
     * runs.
     */
    public void swapData(final Context context, List<Answer> list) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_answer, parent, false);
        return new ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Answer answer = list.get(position);

        if (answer != null) {
            // Text is set only when a language has been saved: "ky" picks the Kyrgyz text and any
            // other saved value picks the Russian text.
            if (LanguageSettings.isLang(context)) {
                if (LanguageSettings.getLang(context).equals("ky")) {
                    holder.buttonAnswer.setText(answer.getAnswer_kg());
                } else {
                    holder.buttonAnswer.setText(answer.getAnswer_ru());
                }
            }
            holder.buttonAnswer.setClickable(position == Constants.status);
            holder.buttonAnswer.setClickable(answer.isStatus());


            holder.buttonAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isClickable belongs to the adapter, not to the row, so once any answer in
                    // this list has been picked, clicks on every row return here without scoring.
                    if (isClickable) {
                        return;
                    }
                    if (answer.is_correct) {

                        // Only a correct first pick adds to the static total that
                        // TestFinishActivity turns into stars; a wrong pick adds nothing.
                        Constants.TRUE_ANSWERS += 1;

                        if (LanguageSettings.isLang(context)) {
                            if (LanguageSettings.getLang(context).equals("ky")) {
                                holder.buttonAnswer.setText(answer.getAnswer_kg());
                            } else {
                                holder.buttonAnswer.setText(answer.getAnswer_ru());
                            }
                            // The colouring happens only inside the saved-language check, while
                            // the score above is counted either way.
                            correct();
                        }
                    } else {
                        if (LanguageSettings.isLang(context)) {
                            if (LanguageSettings.getLang(context).equals("ky")) {
                                holder.buttonAnswer.setText(answer.getAnswer_kg());
                            } else {
                                holder.buttonAnswer.setText(answer.getAnswer_ru());
                            }
                            incorrect();
                        }
                    }
                    // Set after scoring so the early return above stops every later click, and
                    // disabling the button also greys out this answer.
                    isClickable = true;
                    holder.buttonAnswer.setEnabled(false);
                }

                public void incorrect() {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.test_btn_red);
                    // PorterDuff ADD adds the colour onto the drawable's pixels, brightening the
                    // button shape in the same hue.
                    drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), PorterDuff.Mode.ADD);
                    holder.buttonAnswer.setBackground(drawable);
                    holder.buttonAnswer.getResources().getColor(R.color.colorBlack);
                }

                public void correct() {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.test_btn_green);
                    drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen), PorterDuff.Mode.ADD);
                    holder.buttonAnswer.setBackground(drawable);
                    holder.buttonAnswer.getResources().getColor(R.color.colorBlack);
                }
            });
        } else {
            // A null entry in the list shows a long toast instead of binding the row.
            Toast.makeText(context, "нет данных", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Starts false for each new adapter instance, and nothing in this class sets it back to false.
     */
    public boolean isClickable = false;

    public class ViewHolder extends RecyclerView.ViewHolder {


        Button buttonAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            buttonAnswer = itemView.findViewById(R.id.buttonAnswer);
            // Clears status on every answer, marks only the clicked one, and then redraws all
            // rows. getAdapterPosition is read at click time so that it matches the row's current
            // position.
            buttonAnswer.setOnClickListener(v -> {
                for (Answer answer : list) {
                    answer.setStatus(false);
                }
                list.get(getAdapterPosition()).setStatus(true);

                AnswerAdapterNew.this.notifyDataSetChanged();


            });

        }

    }

}
