/*
 * Binds checklist items to rows that show a localized title and description, and lets the user
 * pick a date for a row and confirm it with a checkbox. Tapping the date text opens a
 * DatePickerDialog that is limited to today and earlier. The picked date replaces the text, and a
 * TextWatcher shows the checkbox while the text is at most 10 characters long. Ticking the box
 * hides the row's checkbox and date and passes the date and item id to CheckListener.postDate. The
 * picker fields are shared by every row.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.listener.CheckListener;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder> {

    private Context context;
    private List<CheckList> list;

    private final CheckListener listener;

    /**
     * Replaces both references without calling any notify method, so visible rows change only when
     * the adapter is told of the change in some other way.
     */
    public void swapData(Context context, ArrayList<CheckList> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Picker state is shared by all rows, so data and id hold only the most recently picked row;
     * a ticked row posts its own date and item.
     */
    private DatePickerDialog datePicker;
    private Calendar calendar;
    private int year, month, day;
    private String data;
    private int id;

    public CheckListAdapter(Context context, List<CheckList> list, CheckListener listener) {

        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CheckList list1 = list.get(position);

        // When no language is stored, the texts keep whatever the recycled view last showed. Only
        // the "ky" branch sets the date label; the Russian branch leaves its text as it is.
        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {

                holder.textCheck1.setText(list1.title_kg);
                holder.textCheck2.setText(list1.description_kg);
                holder.textCheck3.setText("Дата");

            } else {

                holder.textCheck1.setText(list1.title_ru);
                holder.textCheck2.setText(list1.description_ru);
            }
        }

        // The checkbox stays hidden until the date text changes.
        holder.checkBox.setVisibility(View.GONE);
        // A recycled row starts unticked, with its date field shown.
        holder.checkBox.setChecked(false);
        holder.textCheck3.setVisibility(View.VISIBLE);

        // Underlines the date label, starting from textCheck1's paint flags.
        holder.textCheck3.setPaintFlags(holder.textCheck1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        holder.textCheck3.setOnClickListener(v -> {
            // The picker opens at the current date; Calendar months are 0-based, as
            // DatePickerDialog expects.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);

            datePicker = new DatePickerDialog(context, (view1, yearh, monthh, dayOfMonth) -> {
                // Joins year, month + 1 and day with hyphens and no zero padding, because the
                // picker's month is 0-based. Setting the text also fires the TextWatcher below.
                holder.textCheck3.setText(yearh + "-" + (monthh + 1) + "-" + dayOfMonth);
                data = holder.textCheck3.getText().toString();
                id = list1.getId();
            }, year, month, day);

            // Dates after the current moment cannot be chosen.
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePicker.getDatePicker().getTouchables().get(0).performClick();
            datePicker.show();

            // Registered on each tap, replacing the previous listener; it sends this row's picked
            // date and item id.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.textCheck3.setVisibility(View.INVISIBLE);
                    // Posts the text currently shown in this row, not the shared data field.
                    listener.postDate(holder.textCheck3.getText().toString(), list1.getId());
                }
            });
        });

        holder.textCheck3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A picked date in year-m-d form is at most 4+1+2+1+2 = 10 characters, so any
                // picked date shows the checkbox; longer text hides it.
                if (holder.textCheck3.length() > 10) {
                    holder.checkBox.setVisibility(View.GONE);
                } else if (holder.textCheck3.length() <= 10) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if list is null.
        return list.size();
    }


    /**
     * Holds the views of one list_check row: title, description, date label and checkbox.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textCheck1;
        TextView textCheck2;
        TextView textCheck3;
        CheckBox checkBox;


        public ViewHolder(View itemView) {
            super(itemView);
            textCheck1 = itemView.findViewById(R.id.textcheck1);
            textCheck2 = itemView.findViewById(R.id.textcheck2);
            textCheck3 = itemView.findViewById(R.id.textcheck3);
            checkBox = itemView.findViewById(R.id.box);
        }
    }
}
