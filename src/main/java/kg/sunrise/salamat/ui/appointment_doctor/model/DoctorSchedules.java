package kg.sunrise.salamat.ui.appointment_doctor.model;

/**
 * One of a doctor's working hours; nothing of it is read.
 */
public class DoctorSchedules {

}
