/*
 * Lists ChildParameter records, each showing its key in the stored language, its value, and its
 * creation time reformatted as day-month-year, with the check box shown but disabled. For each
 * row, onBindViewHolder passes created_at to getTimeStamp, which writes the result into the
 * newDateStr field, and the bind then reads that field. That order matters, and createdAt and
 * newDateStr are shared by all rows, holding only the last bound row's values.
 */
package kg.sunrise.salamat.ui.main_activity.child.get_parameter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ChildParameterAdapter extends RecyclerView.Adapter<ChildParameterAdapter.ViewHolder> {

    Context context;
    List<ChildParameter> list;
    OnClickListener onClickListener;
    /**
     * Written by getTimeStamp and read right after by onBindViewHolder; it holds the formatted
     * date, or the raw text when parsing failed.
     */
    String newDateStr;
    String createdAt;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void swapData(Context context, List<ChildParameter> list) {
        this.context = context;
        this.list = list;
    }

    public ChildParameterAdapter(Context context, List<ChildParameter> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_get_parametr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChildParameter parameter = list.get(position);
        // The key is set only when a language is stored: "ky" picks key_kg, any other value
        // key_ru, and with nothing stored the key text is left as it was.
        if (LanguageSettings.isLang(context)) {
            if (LanguageSettings.getLang(context).equals("ky")) {
                holder.key.setText(parameter.getKey_kg());
            } else {
                holder.key.setText(parameter.getKey_ru());
            }
        }
        createdAt = parameter.getCreated_at();
        // Must run before holder.data is set, since its only output is the newDateStr field read
        // two lines below.
        getTimeStamp(createdAt);

        holder.value.setText(parameter.getValue());
        holder.data.setText(newDateStr);
        // Disabled on every bind, so the box can show state but the user cannot toggle it.
        holder.cb.setEnabled(false);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener {
        void onClickItem(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView key;
        TextView value;
        CheckBox cb;
        TextView data;

        public ViewHolder(View itemView) {
            super(itemView);

            key = itemView.findViewById(R.id.key);
            value = itemView.findViewById(R.id.value);
            cb = itemView.findViewById(R.id.cb);
            data = itemView.findViewById(R.id.data);
        }
    }

    /**
     * Turns text shaped as year-month-day, a literal T, hours:minutes:seconds and three-digit
     * milliseconds into day-month-year, storing it in newDateStr rather than returning it.
     */
    public void getTimeStamp(String createAt) {
        //Converted Date
        Date date = null;
        // Parsing starts at the beginning of the text, so trailing characters such as a zone
        // suffix are ignored, while text without the milliseconds part fails and falls back to the
        // raw value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            date = sdf.parse(createAt);
        } catch (ParseException e) {
            // On a parse failure date stays null, and the timestamp is shown as it came.
            e.printStackTrace();
        }
        // The output keeps only the date, dropping the time of day.
        SimpleDateFormat newSdf = new SimpleDateFormat("dd-MM-yyyy");
        newDateStr = date != null ? newSdf.format(date) : createAt;

    }
}
