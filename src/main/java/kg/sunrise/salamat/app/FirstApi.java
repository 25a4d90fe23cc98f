/*
 * Declares the Retrofit calls to the first backend: child profiles and their parameters, checklist
 * marks, content categories with subcategories, tabs and tests, region, and feedback to doctors.
 * Every path starts with a slash, so Retrofit resolves it from the host root and ignores any path
 * in BASE_URL. Calls go through the first client built in App, which adds the JWT Authorization
 * and Accept-Language headers, so no method here takes a token.
 */
package kg.sunrise.salamat.app;

import java.util.List;

import kg.sunrise.salamat.ui.frequently_asked_questions.model.FeedBackDetail;
import kg.sunrise.salamat.ui.frequently_asked_questions.model.Feedback;
import kg.sunrise.salamat.ui.main_activity.category.Category;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test;
import kg.sunrise.salamat.ui.main_activity.child.child_add.ChildAdd;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.child_list.Delete;
import kg.sunrise.salamat.ui.main_activity.child.current.CheckModel;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.child.post_parameter.Parameter;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.model.CreateRegion;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.model.Region;
import kg.sunrise.salamat.ui.question_to_a_specialist.model.DoctorQuestion;
import kg.sunrise.salamat.ui.question_to_a_specialist.model.PostFeedBack;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface FirstApi {

    /**
     * Posts username and region as form fields to the user-creation endpoint, and the reply is
     * parsed into a Region.
     */
    @FormUrlEncoded
    @POST("/api/v1/create_firebase_user/")
    Call<Region> getRegion(@Field("username") String userName,
                           @Field("region") String region);

    @FormUrlEncoded
    @PUT("/api/v1/change_region/")
    Call<CreateRegion> createRegion(@Field("region") String region);

    /**
     * Multipart form in which each RequestBody becomes a named part. This variant sends no photo;
     * the image variant below posts to the same path.
     */
    @Multipart
    @POST("/api/v1/add_child/")
    Call<ChildAdd> childAddNoImage(
            @Part("name") RequestBody name,
            @Part("gender") RequestBody gender,
            @Part("birth_date") RequestBody birthDate);

    /**
     * The image part carries its own name and filename inside MultipartBody.Part, so its
     * annotation has none. Parts are sent in parameter order, which puts the image before
     * birth_date.
     */
    @Multipart
    @POST("/api/v1/add_child/")
    Call<ChildAdd> childAddWithImage(
            @Part("name") RequestBody name,
            @Part("gender") RequestBody gender,
            @Part MultipartBody.Part image,
            @Part("birth_date") RequestBody birthDate);

    @GET("/api/v1/my_children/")
    Call<List<ChildList>> childList();

    /**
     * The slug is URL-encoded into the path segment before the call is made.
     */
    @GET("/api/v1/my_children/{slug}/")
    Call<ChildInfo> childInfo(@Path("slug") String slug);

    @DELETE("/api/v1//my_children/{slug}/delete/")
    Call<Delete> deleteChild(@Path("slug") String slug);

    @GET("/api/v1/my_children/{slug}/child_parameter/")
    Call<List<ChildParameter>> getListParameter(@Path("slug") String slug);

    /**
     * Adds one parameter record to the child identified by slug; the key_ru, key_kg and value
     * fields are all sent as form strings.
     */
    @FormUrlEncoded
    @POST("/api/v1//my_children/{slug}/child_parameter/")
    Call<Parameter> getParameter(
            @Path("slug") String slug,
            @Field("key_ru") String keyRu,
            @Field("key_kg") String keyKg,
            @Field("value") String value);

    /**
     * The int checklist item id is written as its decimal text in the form body. checkedDate is
     * passed through as given, with no format imposed here.
     */
    @FormUrlEncoded
    @POST("/api/v1/check_list_check/")
    Call<CheckModel> getCheck(
            @Field("child") String childSlug,
            @Field("checklist_item") int checkListItemId,
            @Field("checked_date") String checkedDate);

    @GET("/api/v1/category/")
    Call<List<Category>> getCategory();

    @GET("/api/v1/category/{slug}/")
    Call<SubCategory> getSubCategory(@Path("slug") String slug);

    @GET("/api/v1/category/{slug}/test/")
    Call<List<Test>> getTest(@Path("slug") String slug);

    @GET("/api/v1/subcategory/{slug}/")
    Call<TabModel> getTabs(@Path("slug") String slug);

    /**
     * Sends the worker id and the issue text. The list and detail GETs below read feedback back
     * from the same path.
     */
    @FormUrlEncoded
    @POST("/api/v1/feedback/")
    Call<PostFeedBack> PostFeedBack(@Field("worker") int worker,
                                    @Field("issue") String issue);

    @GET("/api/v1/feedback/")
    Call<List<Feedback>> getFeedBack();

    @GET("/api/v1/feedback/{id}/")
    Call<FeedBackDetail> getFeedBackDetail(@Path("id") int id);

    @GET("/api/v1/doctor/")
    Call<List<DoctorQuestion>> getDoctorList();

}
