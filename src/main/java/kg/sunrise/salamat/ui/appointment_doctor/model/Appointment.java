package kg.sunrise.salamat.ui.appointment_doctor.model;

/**
 * The appointment booked in a time slot.
 */
public class Appointment {
    /**
     * id is 0 when never set, which cannot be told from a real 0.
     */
    int id;

    public int getId() {
        return id;
    }
}
