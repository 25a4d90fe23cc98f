/*
 * Static helpers for Android screens: turning a yyyy-MM-dd string into a month-name date stored in
 * Constants.dataConvert, checking connectivity, showing long toasts in the language kept by
 * LanguageSettings, saving a Firebase ID token through ProfileSettings, showing a dialog that
 * opens the Xiaomi autostart screen, and asking for camera and storage permissions. The helpers
 * share state only through Constants and the settings classes, and none of them depends on another
 * being called first.
 */
package kg.sunrise.salamat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class Methods {

//    конвертация даты
    public static void getTimeStamp(String dateString) {
        // A null input leaves Constants.dataConvert holding whatever it held before.
        if (dateString != null){
            // SimpleDateFormat is lenient by default, so an out-of-range value rolls over: for
            // example, 2021-13-01 parses as January 1, 2022 instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date convertedDate = null;
            try {
                // If parsing fails, the stack trace is printed, convertedDate stays null and
                // dataConvert keeps its old value; on success, 2021-03-05 becomes "March 05 2021",
                // with the month name taken from the device's default locale.
                convertedDate = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (convertedDate != null) {
                sdf = new SimpleDateFormat("MMMM dd yyyy");
                Constants.dataConvert = sdf.format(convertedDate);
            }
        }
    }

//    проверка интернета
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network; a network that is
        // still connecting also counts as connected.
        return active != null && active.isConnectedOrConnecting();
    }

//    тост на выбранном языке
    public static void toast_language(Context context, String ru, String kg){
        // If no language has been stored, no toast is shown at all.
        if (LanguageSettings.isLang(context)){
            // Only the exact value "ky" selects the Kyrgyz text, and any other stored language
            // falls back to Russian.
            if (LanguageSettings.getLang(context).equals("ky")){
                toast_kg(context, kg);
            }
            else toast_ru(context, ru);
        }
    }

//    toast language
    public static void toast_ru(Context context, String ru){
        Toast(context, ru);
    }
    public static void toast_kg(Context context, String kg){
        Toast(context, kg);
    }

    public static void Toast(Context context, String toast){
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }

//    TOKEN
    public static void firebase(Context context){
        // Requires a signed-in Firebase user; passing false returns the cached ID token unless it
        // has expired, and the token is stored only when the task succeeds, so a failure leaves
        // the saved token as it was.
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(getTokenResult -> {

            ProfileSettings.getAccessToken(context);

            ProfileSettings.setAccessToken(context, getTokenResult.getToken());
        });
    }

//    на устройствах Xiaomi открывает настройки автозапуска приложения
    public static void reboot(Context context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("для корректной работы нажмите <<OK>> и переключите флажок приложения в правую сторону");
        builder.setCancelable(true);
        // Tapping the button opens the autostart screen only when Build.MANUFACTURER equals
        // Constants.manufacturer, ignoring case; on other devices it just closes the dialog, which
        // can also be dismissed with back because it is cancelable.
        builder.setNegativeButton("OK", (dialog, which) -> {
            if (Constants.manufacturer.equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                context.startActivity(intent);
            }
        });
        final androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public static void dialog_permission(Context context){
        // The request is made only when read or write storage is missing, so a missing camera
        // permission on its own triggers nothing here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            checkPermissionsState(context);
        }
    }

    private static void checkPermissionsState(Context context) {
        int cameraPermissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int writePermissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED ||
                writePermissionState != PackageManager.PERMISSION_GRANTED ||
                readPermissionState != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity or the cast throws; all three permissions are asked
            // for together under request code 12345, and the result comes back to that Activity's
            // onRequestPermissionsResult with that code.
            ActivityCompat.requestPermissions ((Activity) context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constants.MULTIPLE_PERMISSION_REQUEST_CODE);
        }
    }
}
