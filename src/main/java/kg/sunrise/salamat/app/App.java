/*
 * Sets up process-wide access to two REST backends and a local Room database when the application
 * starts. Two static OkHttp clients add auth headers, read from stored settings, to each outgoing
 * request. onCreate binds those clients to Retrofit instances and exposes the generated FirstApi
 * and SecondsApi through static getters. Those getters return null until onCreate has run, and
 * both interceptors read the static context, so requests must start after onCreate.
 */
package kg.sunrise.salamat.app;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.room.Room;

import java.io.IOException;

import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.offline.room.RoomHelper;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.PatientTokenPref;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    private static FirstApi api;
    private static SecondsApi api2;
    public static Context context;
    public static String BASE_URL = "https://api-one.example/";
    public static String BASE_URL2 = "https://api-two.example/api/v1/";
    /**
     * Adds a JWT Authorization header, plus Accept-Language when a language is stored: ky maps to
     * kg-kg, any other stored value maps to ru-ru, and with no stored language no language header
     * is sent.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // With no stored access token, the request goes out with no added headers.
            if (ProfileSettings.getAccessToken(context).isEmpty()) {
                return chain.proceed(chain.request().newBuilder().build());
            } else {
                // Each call builds its own request; concurrent calls share this interceptor.
                Request request;
                if (LanguageSettings.isLang(context)) {
                    if (LanguageSettings.getLang(context).equals("ky")) {
                        request = chain.request().newBuilder()
                                .addHeader("Authorization", "JWT " + ProfileSettings.getAccessToken(context))
                                .addHeader("Accept-Language", "kg-kg")
                                .build();
                    } else {
                        request = chain.request().newBuilder()
                                .addHeader("Authorization", "JWT " + ProfileSettings.getAccessToken(context))
                                .addHeader("Accept-Language", "ru-ru")
                                .build();
                    }
                } else {
                    request = chain.request().newBuilder()
                            .addHeader("Authorization", "JWT " + ProfileSettings.getAccessToken(context))
                            .build();
                }
                return chain.proceed(request);
            }
        }
    }).build();

    /**
     * The check uses the ProfileSettings token, but the Bearer value comes from PatientTokenPref;
     * an empty profile token sends the request with no Authorization header at all.
     */
    private static final OkHttpClient client2 = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            if (ProfileSettings.getAccessToken(context).isEmpty()) {
                return chain.proceed(chain.request().newBuilder().build());
            } else {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer " + PatientTokenPref.getAccessToken(context))
                        .build());
            }
        }
    }).build();
    public static App instance;
    AppDatabase database;
    public static Request request;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MIGRATION_1_2 carries an existing version 1 file forward. Main-thread queries are
        // allowed, so DAO calls made on the UI thread do not throw.
        database = Room.databaseBuilder(this, AppDatabase.class, "database")
                .addMigrations(RoomHelper.MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();
        // Must be set before any request runs, since both interceptors read this field at request
        // time.
        context = this;
        // The system properties salamat.base_url and salamat.base_url2, when set, point the two
        // clients at other servers (the replacement in stubs/ on this machine).
        BASE_URL = System.getProperty("salamat.base_url", BASE_URL);
        // Both properties are read before the Retrofit builders below, so later changes to
        // BASE_URL or BASE_URL2 never reach the APIs already built.
        BASE_URL2 = System.getProperty("salamat.base_url2", BASE_URL2);
        // Callbacks run on the main thread, as Retrofit does by itself on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(BASE_URL2)
                .client(client2)
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(FirstApi.class);
        api2 = retrofit1.create(SecondsApi.class);
    }

    /**
     * Null until onCreate has run.
     */
    public static FirstApi getApi() {
        return api;
    }

    public static SecondsApi getApi2() {
        return api2;
    }

    public static App getInstance(){
        return instance;
    }

    public AppDatabase getDatabase(){
        return database;
    }

}
