/*
 * Describes one time slot: an optional booked Appointment, its datetime string, its availability,
 * and a selected flag that ScheduleAdapter toggles on taps.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

public class Schedule {
    Appointment appointment;
    String datetime;
    Boolean is_available;
    /**
     * Starts false so the adapter's checks can unbox it. is_available has no default and stays
     * null until set.
     */
    Boolean selected = false;

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Boolean getIs_available() {
        return is_available;
    }

    public void setIs_available(Boolean is_available) {
        this.is_available = is_available;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
