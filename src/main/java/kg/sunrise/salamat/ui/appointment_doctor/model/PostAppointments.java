/*
 * Carries the ppi and appointment date for a new appointment. Both start as 0 and an empty string
 * instead of null.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

public class PostAppointments {
    int ppi = 0;
    String appointment_date = "";

    public int getPpi() {
        return ppi;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public String getAppointment_date() {
        return appointment_date;
    }

    public void setAppointment_date(String appointment_date) {
        this.appointment_date = appointment_date;
    }
}
