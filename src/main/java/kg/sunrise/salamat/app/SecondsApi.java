/*
 * Declares the Retrofit calls to the second backend for the patient check, doctor lists, day
 * schedules and appointments. Paths have no leading slash, so each is appended to the path in
 * BASE_URL2; doctors_list, for example, lands under its api/v1/ segment. Every call also takes a
 * Req-Token header from the caller, sent alongside the Bearer Authorization that App's second
 * client adds.
 */
package kg.sunrise.salamat.app;

import java.util.List;

import kg.sunrise.salamat.ui.appointment_doctor.model.AppointmentPost;
import kg.sunrise.salamat.ui.appointment_doctor.model.Doctor;
import kg.sunrise.salamat.ui.appointment_doctor.model.Patient;
import kg.sunrise.salamat.ui.appointment_doctor.model.PostTime;
import kg.sunrise.salamat.ui.appointment_doctor.model.Schedule;
import kg.sunrise.salamat.ui.main_activity.child.child_list.Delete;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SecondsApi {

    /**
     * Exchanges a pin and a phone, sent as form fields, for a Patient.
     */
    @FormUrlEncoded
    @POST("auth/patient_check")
    Call<Patient> getToken(
            @Header("Req-Token") String token,
            @Field("pin") String pin,
            @Field("phone") String phone
    );

    @GET("doctors_list")
    Call<List<Doctor>> doctorList(@Header("Req-Token") String token);

    /**
     * date and the ppi id go into the query string; because id is a primitive int, ppi is always
     * sent.
     */
    @GET("day_schedule")
    Call<List<Schedule>> getSchedule(
            @Header("Req-Token") String token,
            @Query("date") String date,
            @Query("ppi") int id
    );

    /**
     * The AppointmentPost object is serialized to a JSON body by the Gson converter configured in
     * App.
     */
    @POST("appointments")
    Call<PostTime> postTime(
            @Header("Req-Token") String token,
            @Body AppointmentPost appointmentPost
    );

    @GET("appointments/{appointment_id}")
    Call<PostTime> viewRecording(
            @Header("Req-Token") String token,
            @Path("appointment_id") int id
    );

    @DELETE("appointments/{appointment_id}")
    Call<Delete> deleteRec(
            @Header("Req-Token") String token,
            @Path("appointment_id") int id
    );
}
