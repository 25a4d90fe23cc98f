/*
 * Shows a doctor's time slots as rows, each with the HH:mm part of the slot's datetime and a
 * background chosen by whether the slot is booked, available and selected. A tap first passes the
 * position to OnClickListener. It then reports either the booked appointment's id or the free
 * slot's datetime to the TimeListener. Last, it resets every slot's flags, marks the tapped one
 * and redraws all rows. The formatted time travels through the shared static Constants.dataTime,
 * so getTimeStamp has to run right before the text is set.
 */
package kg.sunrise.salamat.ui.appointment_doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.listener.TimeListener;
import kg.sunrise.salamat.ui.appointment_doctor.model.Schedule;
import kg.sunrise.salamat.utils.Constants;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private List<Schedule>list;
    private OnClickListener onClickListener;
    Schedule schedule;
    private final TimeListener listener;
    /**
     * Used to load the background drawables when binding; swapData replaces it together with the
     * list.
     */
    private Context context;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void swapData(Context context,ArrayList<Schedule> list){
        this.context=context;
        this.list = list;
   }

    public ScheduleAdapter(Context context, ArrayList<Schedule> list,TimeListener timeListener) {
        this.context=context;
        this.list = list;
        listener = timeListener;
    }

    @NonNull
    @Override
    public ScheduleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_doctors_schedules, parent, false);
        return new ScheduleAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleAdapter.ViewHolder holder, int position) {
        // getTimeStamp writes into Constants.dataTime, so the call must come before setText. With
        // a null datetime nothing is written, and the row shows the value left by an earlier bind.
        schedule=list.get(position);
        getTimeStamp(schedule.getDatetime());
        holder.datetime.setText(Constants.dataTime);

        // The cases below map flags to looks. Booked and unavailable is red and clickable. Free
        // and unavailable is silver and disabled. Selected while free and available, or selected
        // while booked and unavailable, is red and disabled. Free and available is blue and
        // clickable. Other combinations, such as a booked slot marked available, match no case and
        // keep the background and enabled state the recycled holder already had.
        if (schedule.getAppointment()!=null && !schedule.getIs_available() && !schedule.getSelected()){
            Drawable drawable= ContextCompat.getDrawable(context,R.drawable.round_time_red);
            holder.cl.setBackground(drawable);
            holder.itemView.setEnabled(true);

        }
        if (schedule.getAppointment()==null && !schedule.getIs_available() && !schedule.getSelected()){
            Drawable drawable= ContextCompat.getDrawable(context,R.drawable.round_time_silver);
            holder.cl.setBackground(drawable);
            holder.itemView.setEnabled(false);
        }
        if (schedule.getAppointment()==null && schedule.getIs_available() && schedule.getSelected()){
            Drawable drawable= ContextCompat.getDrawable(context,R.drawable.round_time_red);
            holder.cl.setBackground(drawable);
            holder.itemView.setEnabled(false);
        }
        if (schedule.getAppointment()!=null && !schedule.getIs_available() && schedule.getSelected()){
            Drawable drawable=ContextCompat.getDrawable(context,R.drawable.round_time_red);
            holder.cl.setBackground(drawable);
            holder.itemView.setEnabled(false);
        }
        if (schedule.getAppointment()==null && schedule.getIs_available() && !schedule.getSelected()){
            Drawable drawable= ContextCompat.getDrawable(context,R.drawable.round_time_blue);
            holder.cl.setBackground(drawable);
            holder.itemView.setEnabled(true);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView datetime;
        ConstraintLayout cl;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            datetime = itemView.findViewById(R.id.datetime);
            cl = itemView.findViewById(R.id.cl);

            itemView.setOnClickListener(v-> {
                 {
                    onClickListener.onClickItem(getAdapterPosition());

                    // A booked slot reports its appointment id, while a free slot reports its raw
                    // datetime string rather than the HH:mm text shown.
                    if (list.get(getAdapterPosition()).getAppointment()!=null) {
                        listener.postApId(list.get(getAdapterPosition()).getAppointment().getId());
                    }else {
                        listener.postTime(list.get(getAdapterPosition()).getDatetime());
                    }

                    // reset the selection state of every slot before marking the clicked one
                    for (Schedule schedule : list) {

                        // Clears the selection on booked, unavailable slots so the check further
                        // down keeps them unavailable.
                        if (schedule.getAppointment()!=null && !schedule.getIs_available()){
                            schedule.setIs_available(false);
                            schedule.setSelected(false);

                        }
                        if (schedule.getAppointment()!=null && !schedule.getIs_available() && schedule.getSelected()){
                            schedule.setIs_available(false);
                            schedule.setSelected(false);
                        }
                        // A slot that is still unavailable and unselected stays unavailable; every
                        // other slot becomes available. For example, a slot that was selected
                        // while free ends available and unselected, so it binds blue again.
                        if (!schedule.getIs_available() && !schedule.getSelected()){
                            schedule.setIs_available(false);
                        }else{
                            schedule.setIs_available(true);
                        }
                        schedule.setSelected(false);
                    }
                    // Marking happens after the loop so the reset cannot clear it.
                    // notifyDataSetChanged then rebinds every row, so a tapped blue free slot
                    // becomes red and disabled.
                    list.get(getAdapterPosition()).setSelected(true);
                    notifyDataSetChanged();
                }
            });

        }
    }
    /**
     * Receives the tapped row's adapter position. It is called before the TimeListener and before
     * any selection flags change.
     */
    public interface OnClickListener {
        void onClickItem(int pos);
    }

    // stores the time part (HH:mm) of the given timestamp in Constants.dataTime
    public void getTimeStamp(String dateStamp) {
        if (dateStamp!=null){

        String pattern = "yyyy-MM-dd'T'HH:mm";
        // parse reads from the start of the text and ignores anything after the minutes, so a
        // value that also carries seconds still yields its hours and minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Date date = null;
        try {
            // On a parse failure date stays null and the slot shows its datetime as it came.
            date = simpleDateFormat.parse(dateStamp);
        } catch (ParseException  e) {
            e.printStackTrace();
        }

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        Constants.dataTime = date != null ? simpleDateFormat1.format(date) : dateStamp;
        }
    }
}
