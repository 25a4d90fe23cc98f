package kg.sunrise.salamat.ui.appointment_doctor.model;

/**
 * Answer of patient_check: the patient token and the patient's record.
 */
public class Patient {
    /**
     * Both fields are null until set.
     */
    String access;
    PatientModel patient;

    public String getAccess() {
        return access;
    }

    public PatientModel getPatient() {
        return patient;
    }
}
