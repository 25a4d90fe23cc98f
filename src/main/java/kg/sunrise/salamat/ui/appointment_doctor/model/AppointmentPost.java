/*
 * Wraps one PostAppointments in the field appointment, exposed through plural-named accessors.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

public class AppointmentPost {
    PostAppointments appointment;

    public PostAppointments getAppointments() {
        return appointment;
    }

    public void setAppointments(PostAppointments appointments) {
        this.appointment = appointments;
    }
}
