/*
 * Holds one doctor entry: a numeric ppi, name, institution, speciality, a nullable
 * narrow-speciality flag and a list of DoctorSchedules. DoctorAdapter reads only the name,
 * institution and speciality.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

import java.util.ArrayList;

public class Doctor {
     /**
      * Primitive, so it reads 0 until set.
      */
     int ppi;
     String full_name;
     String institution_name;
     /**
      * Boxed, so it is null until set and must be checked before unboxing.
      */
     Boolean is_narrow_speciality;
     String speciality;
     /**
      * Stays null until set. The getter returns the stored list itself, so changes made through it
      * affect this object.
      */
     ArrayList<DoctorSchedules> doctor_schedules;

    public int getPpi() {
        return ppi;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public Boolean getIs_narrow_speciality() {
        return is_narrow_speciality;
    }

    public void setIs_narrow_speciality(Boolean is_narrow_speciality) {
        this.is_narrow_speciality = is_narrow_speciality;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public ArrayList<DoctorSchedules> getDoctor_schedules() {
        return doctor_schedules;
    }

    public void setDoctor_schedules(ArrayList<DoctorSchedules> doctor_schedules) {
        this.doctor_schedules = doctor_schedules;
    }
}
