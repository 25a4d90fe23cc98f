/*
 * A plain data holder with package-private fields, public getters and no setters or logic. Each
 * field keeps its Java default, 0 or null, unless code in this package or reflection assigns it.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

/**
 * An appointment ticket: the patient, the doctor, the time and the place.
 */
public class PostTime {
    int id;
    String status;
    String gsv_name;
    String gsv_address;
    String doctor_name;
    String doctor_speciality;
    String floor;
    String cabinet;
    String appointment_date;
    String appointment_time;
    String patient_name;
    String patient_pin;
    /**
     * status_mhi is a boxed Boolean, so it can be null as well as true or false, and callers that
     * unbox it must check for null.
     */
    Boolean status_mhi;
    String created_at;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getGsv_name() {
        return gsv_name;
    }

    public String getGsv_address() {
        return gsv_address;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_speciality() {
        return doctor_speciality;
    }

    public String getFloor() {
        return floor;
    }

    public String getCabinet() {
        return cabinet;
    }

    public String getAppointment_date() {
        return appointment_date;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatient_pin() {
        return patient_pin;
    }

    public Boolean getStatus_mhi() {
        return status_mhi;
    }

    public String getCreated_at() {
        return created_at;
    }
}
