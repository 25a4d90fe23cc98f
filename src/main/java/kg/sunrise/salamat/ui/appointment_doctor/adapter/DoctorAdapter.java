/*
 * Shows a list of Doctor records in a RecyclerView, one inflated list_doctors row per entry,
 * filling each row's name, institution and speciality text. Row taps are passed on as adapter
 * positions to the OnClickListener the caller registers. The list is held by reference and can be
 * replaced through swapData.
 */
package kg.sunrise.salamat.ui.appointment_doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.appointment_doctor.model.Doctor;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.ViewHolder> {

    private List<Doctor>list;
    private OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only swaps the reference. RecyclerView is not notified here, so the caller must request a
     * redraw after calling it.
     */
    public void swapData(ArrayList<Doctor> list){
        this.list = list;
   }

    public DoctorAdapter(ArrayList<Doctor> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DoctorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_doctors, parent, false);
        return new DoctorAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DoctorAdapter.ViewHolder holder, int position) {
        Doctor doctor=list.get(position);
        holder.full_name.setText(doctor.getFull_name());
        holder.institution_name.setText(doctor.getInstitution_name());
        holder.speciality.setText(doctor.getSpeciality());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView full_name,institution_name,speciality;
        ConstraintLayout clt;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            full_name = itemView.findViewById(R.id.full_name);
            institution_name = itemView.findViewById(R.id.institution_name);
            speciality = itemView.findViewById(R.id.speciality);
            clt = itemView.findViewById(R.id.clt);

            // setOnClickListener must have been called before the first tap, because the lambda
            // calls the listener without a null check. The position is read at tap time, so it
            // matches the row's current place in the list.
            itemView.setOnClickListener(v-> onClickListener.onClickItem(getAdapterPosition())
            );
        }
    }
    public interface OnClickListener {
        void onClickItem(int pos);
    }
}
