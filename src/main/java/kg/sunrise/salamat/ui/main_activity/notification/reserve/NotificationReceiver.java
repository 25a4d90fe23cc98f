/*
 * Handles a reminder broadcast scheduled by BootCompletedReceiver. It reads the extras put there
 * by createIntent and records them as a NotificationFragBase row. It then posts a system
 * notification that opens MainActivity when tapped. The saved SoundSetting value decides whether
 * the notification is posted and whether it plays a sound.
 */
package kg.sunrise.salamat.ui.main_activity.notification.reserve;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;
import kg.sunrise.salamat.utils.Settings.SoundSetting;

public class NotificationReceiver extends BroadcastReceiver {

    private AppDatabase database;

    Uri uri = Uri.parse("https://www.last.fm/ru/music/URL");
    /**
     * Taken and then incremented for each PendingIntent, so successive broadcasts handled by the
     * same instance get distinct activity intents.
     */
    int requestCode = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        database = App.getInstance().getDatabase();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.putExtra("notification", "1");

        // Defaults to 9999 when the extra is missing.
        int ID  = intent.getIntExtra("ID", 9999);
        String slug = intent.getStringExtra("slug");
        String slugItem = intent.getStringExtra("slugItem");
        String extra = intent.getStringExtra("extra");
        String datanorm = intent.getStringExtra("dnc");
        String discription = intent.getStringExtra("descr");



        NotificationFragBase base = new NotificationFragBase();

        base.setId(ID);
        base.setSlug(slug);
        base.setSlug_subcategory(slugItem);
        base.setTitle_ru(extra);
        // The intent carries only Russian text, so the same text fills both language fields of the
        // stored row.
        base.setTitle_kg(extra);
        base.setDataNoConvertation(datanorm);
        base.setDiscription_ru(discription);
        base.setDiscription_kg(discription);
        // The row is written before the sound setting is checked, so it is saved even when no
        // notification is posted.
        database.notifFragBaseDao().insertAll(base);





        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives this intent,
        // carrying the "notification" extra, instead of a new instance being started.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode++,
                intent1, 0);


        // From O a channel is required, and it decides the sound: "silent" has none. Creating an
        // existing channel again has no effect, so this is repeatable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default",
                    "Daily Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Daily Notification");
            NotificationChannel silent = new NotificationChannel("silent",
                    "Daily Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound makes every notification posted on this channel silent on O and later.
            silent.setSound(null, null);
            if(manager != null) {
                manager.createNotificationChannel(channel);
                manager.createNotificationChannel(silent);
            }
        }

        // The builder starts on the "default" channel; the silent branch switches it to "silent".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");

        // Nothing is posted unless a sound preference has been saved; "on" uses the system tone,
        // any other saved value posts it without sound.
        if (SoundSetting.isSound(context)) {
            if (SoundSetting.getSound(context).equals("on")) {

                builder.setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_icon)
                        .setContentTitle(intent.getStringExtra("extra"))
                        .setContentText(intent.getStringExtra("descr"))
                        .setContentIntent(activity);

                if (manager != null) {
                    // The alarm ID is used as the notification id, so a later reminder with the
                    // same ID replaces the one on screen.
                    manager.notify(intent.getIntExtra("ID", 99), builder.build());
                }

            } else {

                builder.setAutoCancel(true)
                        .setChannelId("silent")
                        .setSound(null)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_icon)
                        .setContentTitle(intent.getStringExtra("extra"))
                        .setContentText(intent.getStringExtra("descr"))
                        .setContentIntent(activity);

                if (manager != null) {
                    manager.notify(intent.getIntExtra("ID", 99), builder.build());
                }
            }
        }
    }

}
