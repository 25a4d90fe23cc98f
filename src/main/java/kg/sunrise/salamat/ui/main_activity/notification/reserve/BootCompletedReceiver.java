/*
 * Re-creates reminder alarms when its broadcast arrives, as long as the device is online. On a
 * background thread, rebootAlarm walks the stored child list and fetches each child's info from
 * the API, then saves it. Every check-list notification whose time has not yet passed becomes an
 * Alarm row collected in notificationsList. setAlarm then rewrites the alarm table from that list
 * and registers one AlarmManager broadcast per alarm, built by createIntent to reach
 * NotificationReceiver. getTimeStamp supplies each trigger time and keeps its working values in
 * fields.
 */
package kg.sunrise.salamat.ui.main_activity.notification.reserve;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import retrofit2.Call;
import retrofit2.Response;

public class BootCompletedReceiver extends BroadcastReceiver {


    Intent startIntent;
    Context context;

    private AppDatabase database;

    /**
     * Filled by rebootAlarm with every future reminder across all children, then handed whole to
     * setAlarm.
     */
    ArrayList<Alarm> notificationsList = new ArrayList<>();

    /**
     * Overwritten by getTimeStamp on each call; callers use its return value.
     */
    long timestampMillis;
    Date date;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        database = App.getInstance().getDatabase();

        // Room queries and the synchronous network calls in rebootAlarm cannot run on the main
        // thread, hence the separate thread. Without a connection nothing is rescheduled and only
        // a two-language no-internet toast is shown.
        if (Methods.isConnected(context)) {
            new Thread(this::rebootAlarm).start();
        } else {
            Methods.toast_language(context, "нет интернета", "интернет жок");
        }



    }



    /**
     * Parses in the device's default time zone. On a parse failure 0 is returned, a past time, so
     * that reminder is not scheduled.
     */
    public Long getTimeStamp(String alarm_date) {


        // The pattern has a literal T and no zone. DateFormat.parse stops after the seconds, so a
        // trailing fraction or zone suffix is ignored rather than applied.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


        try {
            date = format.parse(alarm_date);
            timestampMillis = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            timestampMillis = 0;
        }


        return timestampMillis;
    }


    public void setAlarm(ArrayList<Alarm> notificationsList) {



        // The table is emptied first, then refilled row by row from the same list that is
        // scheduled, so it ends holding exactly the alarms registered here.
        database.alarmDao().clearTable();

        for (int i = 0; i < notificationsList.size(); i++) {


            long dateM = notificationsList.get(i).getDatemillis();
            database.alarmDao().insertAll(notificationsList.get(i));

            final int ID = notificationsList.get(i).getId();

            String slug = notificationsList.get(i).getSlug();
            String slugItem = notificationsList.get(i).getSubcategory_slug();
            String dataNoConvertation = notificationsList.get(i).getDataNoConvertation();
            String extra = notificationsList.get(i).getTitle_ru();
            String discription = notificationsList.get(i).getDiscription_ru();


            // The action is unique per ID, which makes each intent distinct for PendingIntent
            // matching. Every alarm uses request code 0, so identical actions would make each
            // alarm replace the previous one.
            startIntent = createIntent(context, "action " + ID, slug, slugItem,
                    extra, discription, dataNoConvertation, ID);


            // FLAG_UPDATE_CURRENT refreshes the extras when a pending intent with the same action
            // already exists from an earlier run.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            // From P the exact, idle-capable call is used. Older versions use set, which from
            // KitKat lets the system delay the alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateM, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.set(AlarmManager.RTC_WAKEUP, dateM, pendingIntent);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, dateM, pendingIntent);
            }

        }


    }


    /**
     * Builds the explicit broadcast to NotificationReceiver; these extra keys must match the ones
     * NotificationReceiver reads. Only the Russian title and description are carried.
     */
    public Intent createIntent(final Context context, final String action, String slug, String slugItem,
                               final String extra, String descr, String dnc, int id) {


        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(action);

        intent.putExtra("slug", slug);
        intent.putExtra("slugItem", slugItem);
        intent.putExtra("extra", extra);
        intent.putExtra("descr", descr);
        intent.putExtra("dnc", dnc);
        intent.putExtra("ID", id);


        return intent;
    }


    private void rebootAlarm() {
        // Counts every notification item across all children, past ones included, so ids follow
        // item position. A first child with 3 items gets 1 to 3 and a second with 2 gets 4 and 5,
        // even when some items are skipped as past.
        int ID = 0;


        List<ChildList> childLists = database.childlistDao(ProfileSettings.getAccessToken(context)).getChildList();
        FirstApi firstApi = App.getApi();

        for (ChildList childList : childLists) {

            // Each call runs synchronously on this thread. An IOException leaves response null,
            // and that child is skipped.
            Call<ChildInfo> call_first = firstApi.childInfo(childList.getSlug());
            Response<ChildInfo> response = null;
            try {
                response = call_first.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null && response.isSuccessful()) {


                ChildInfo body = response.body();
                // Tags the stored row with the child's slug so the getSlug1 match below finds it.
                body.setSlug1(childList.getSlug());
                database.childinfoDao(ProfileSettings.getAccessToken(context)).insert(body);


                List<ChildInfo> stored = database.childinfoDao(ProfileSettings.getAccessToken(context)).getChildInfo();
                int count = stored.size();

                // Of the stored child-info rows only this child's own is processed, once.
                for (int j = 0; j < count; j++) {
                    if (!childList.getSlug().equals(stored.get(j).getSlug1())) continue;
                    int size = database.childinfoDao(ProfileSettings.getAccessToken(context)).getById(childList.getSlug()).
                            getAll_check_list_items_with_notifications().size();
                    for (int i = 0; i < size; i++) {
                       ID++;
                        ACLIWN post = database.childinfoDao(ProfileSettings.getAccessToken(context)).
                                getById(childList.getSlug()).getAll_check_list_items_with_notifications().get(i);

                        String date = post.getNotification_date();

                        Long timestamp = getTimeStamp(date);

                        // Only reminders due now or later are kept; a parse failure returns 0 and
                        // is dropped here.
                        if (System.currentTimeMillis() <= timestamp) {


                            database.alarmDao().clearTable();
                            Alarm alarm = new Alarm();
                            alarm.setId(ID);
                            alarm.setSlug(childList.getSlug());
                            alarm.setTitle_ru(post.getTitle_ru());
                            alarm.setTitle_kg(post.getTitle_kg());
                            alarm.setSubcategory_slug(post.getSubcategory_slug());
                            alarm.setDiscription_ru(post.getDescription_ru());
                            alarm.setDiscription_kg(post.getDescription_kg());
                            alarm.setDataNoConvertation(date);
                            alarm.setDatemillis(timestamp);

                            notificationsList.add(alarm);

                            database.alarmDao().insertAll(alarm);

                        }
                    }
                }


            }


        }


        // Runs once after all children, also with an empty list, in which case setAlarm only
        // empties the alarm table.
        setAlarm(notificationsList);

    }


}
