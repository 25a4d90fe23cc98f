/*
 * Holds a patient's name, pin, a boxed status_mhi flag, and the name, code and address of an fmc
 * record. It also holds the name, code, address and phone of a gsv record. All are plain get/set
 * pairs with no checks.
 */
package kg.sunrise.salamat.ui.appointment_doctor.model;

public class PatientModel {
    String full_name;
    /**
     * Kept as a String, so leading zeros or separators are preserved exactly as given.
     */
    String pin;
    /**
     * Boxed Boolean that is null until set, so reading it as a primitive needs a null check first.
     */
    Boolean status_mhi;
    String fmc_name;
    String fmc_code;
    String fmc_address;
    String gsv_name;
    String gsv_code;
    String gsv_address;
    /**
     * Phone kept as text; the setter applies no format check.
     */
    String gsv_phone;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Boolean getStatus_mhi() {
        return status_mhi;
    }

    public void setStatus_mhi(Boolean status_mhi) {
        this.status_mhi = status_mhi;
    }

    public String getFmc_name() {
        return fmc_name;
    }

    public void setFmc_name(String fmc_name) {
        this.fmc_name = fmc_name;
    }

    public String getFmc_code() {
        return fmc_code;
    }

    public void setFmc_code(String fmc_code) {
        this.fmc_code = fmc_code;
    }

    public String getFmc_address() {
        return fmc_address;
    }

    public void setFmc_address(String fmc_address) {
        this.fmc_address = fmc_address;
    }

    public String getGsv_name() {
        return gsv_name;
    }

    public void setGsv_name(String gsv_name) {
        this.gsv_name = gsv_name;
    }

    public String getGsv_code() {
        return gsv_code;
    }

    public void setGsv_code(String gsv_code) {
        this.gsv_code = gsv_code;
    }

    public String getGsv_address() {
        return gsv_address;
    }

    public void setGsv_address(String gsv_address) {
        this.gsv_address = gsv_address;
    }

    public String getGsv_phone() {
        return gsv_phone;
    }

    public void setGsv_phone(String gsv_phone) {
        this.gsv_phone = gsv_phone;
    }
}
