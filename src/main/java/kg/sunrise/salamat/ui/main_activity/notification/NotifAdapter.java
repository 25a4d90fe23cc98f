/*
 * Binds NotificationFragBase rows, showing the title and description in the "ky" or the other
 * language set, plus a date reformatted from yyyy-MM-dd'T'HH:mm:ss to dd-MM-yyyy. The date passes
 * through static fields: onBindViewHolder stores the raw value in Constants.data1, getTimeStamp
 * writes the result into Constants.newDateStr, and the row then reads it back, so getTimeStamp
 * must run before setText. Taps and long presses forward the row's current adapter position to the
 * listeners. Both listeners must be set before any row is touched.
 */
package kg.sunrise.salamat.ui.main_activity.notification;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class NotifAdapter extends RecyclerView.Adapter<NotifAdapter.ViewHolder> {

    private Context context;
    List<NotificationFragBase> list;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }


    public NotifAdapter(List<NotificationFragBase> list,Context context) {
        this.list = list;
        this.context=context;
    }



    /**
     * Only swaps the references; BellFragment calls notifyDataSetChanged itself right after.
     */
    public void swapData(Context context, List<NotificationFragBase> list )
    {
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_archiv, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        NotificationFragBase notification = list.get(position);

        // When LanguageSettings.isLang is false, the title and description are left unset for this
        // bind.
        if (LanguageSettings.isLang(context)) {

            if (LanguageSettings.getLang(context).equals("ky")) {

                holder.texttitle.setText(notification.getTitle_kg());
                holder.textdescription.setText(notification.getDiscription_kg());

            } else {

                holder.texttitle.setText(notification.getTitle_ru());
                holder.textdescription.setText(notification.getDiscription_ru());

            }
        }

        Constants.data1 = notification.getDataNoConvertation();
        // getTimeStamp returns nothing; its result arrives through Constants.newDateStr, which the
        // next statement reads.
        getTimeStamp(Constants.data1);


        // A null date leaves the row's date empty.
        holder.data.setText(Constants.newDateStr);



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView texttitle;
        WebView ww;
        TextView textdescription;
        TextView data;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only the title, description and date views are looked up here.
            texttitle = itemView.findViewById(R.id.textarchiv1);
            textdescription = itemView.findViewById(R.id.textarchiv2);
            data = itemView.findViewById(R.id.data);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the listener receives the row's
                    // current index.
                    onClickListener.onClickItem(getAdapterPosition());

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongClickListener.onLongClickItem(getAdapterPosition());

                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });


        }

    }

    /**
     * Reformats a timestamp into Constants.newDateStr as dd-MM-yyyy, falls back to the raw text
     * when it cannot be parsed, and uses an empty string for null.
     */
    public void getTimeStamp(String time)  {
        if (time!=null){
                // The pattern has no zone, so parsing uses the device's default time zone;
                // parse(String) reads from the start of the text, so anything after the seconds
                // does not cause a failure.
                SimpleDateFormat sdf2Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date date = null;

                try {
                    // When parsing fails, date stays null and the row shows the date as it came.
                    date = sdf2Format.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat newSdfFormat = new SimpleDateFormat("dd-MM-yyyy");
                // A parsed date is written as day-month-year with dashes; otherwise the original
                // string is stored unchanged.
                Constants.newDateStr = date != null ? newSdfFormat.format(date) : time;
                }
        else {
            // Clears the shared field so the row does not keep the date left by the previously
            // bound notification.
            Constants.newDateStr = "";
            Log.e("тест ошибки уведомления", time + "");
        }
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnClickListener
    {
        void onClickItem(int item);

    }

    /**
     * Receives the adapter position of the long-pressed row.
     */
    public interface OnLongClickListener
    {
        void onLongClickItem(int item);

    }
}
