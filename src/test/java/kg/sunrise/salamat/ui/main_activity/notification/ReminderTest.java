/*
 * Runs the app's reminder scheduling under Robolectric against a test server through the
 * ServerTestSupport helpers. The usual path signs in, adds a child with a birth date in the past,
 * downloads the data and opens the main screen. The tests then compare the trigger times in the
 * shadow AlarmManager with the child's future check-list dates taken from the API. Other tests
 * fire alarms and check the stored notification rows, the posted notifications and their sound
 * channel, and the bell-tab list in MainActivity. They also cancel every alarm and replay
 * BOOT_COMPLETED to see the alarms armed again.
 */
package kg.sunrise.salamat.ui.main_activity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;
import kg.sunrise.salamat.ui.main_activity.notification.reserve.BootCompletedReceiver;
import kg.sunrise.salamat.utils.Settings.SoundSetting;

public class ReminderTest extends ServerTestSupport {

    /**
     * Set by childWithReminders. bellRowOpensItsPageAndLongPressDeletesIt reads it to check the
     * slugchild extra.
     */
    private String slug;

    /**
     * The shadow of the app's AlarmManager, used to list, peek at and fire the alarms the app has
     * set.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** A child 100 days old, downloaded: the dates of its coming check-list items. */
    private List<Long> childWithReminders() throws Exception {
        signInAndRegister("ru");
        // The long arithmetic matters here: 100 × 86,400,000 ms is 8,640,000,000, which would
        // overflow an int. The result is a date 100 days ago in yyyy-MM-dd form.
        slug = addChild("Айбек", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(System.currentTimeMillis() - 100L * 86400000L));
        downloadAndOpenMain();
        return coming(slug);
    }

    /** The dates of the child's coming check-list items, from the server. */
    private static List<Long> coming(String slug) throws Exception {
        List<Long> coming = new ArrayList<>();
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Each item's notification_date is parsed as a local date-time. Only dates at or after the
        // current moment are kept, so past items are left out. A date that cannot be parsed throws
        // ParseException.
        for (ACLIWN item : App.getApi().childInfo(slug).execute().body().getAll_check_list_items_with_notifications()) {
            long due = stamp.parse(item.getNotification_date()).getTime();
            if (due >= System.currentTimeMillis()) {
                coming.add(due);
            }
        }
        return coming;
    }

    private List<Long> scheduled() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
        }
        // Sorting by natural order lets two lists be compared element by element. Duplicate times
        // count, so an alarm set twice would fail the comparison.
        times.sort(null);
        return times;
    }

    @Test
    public void everyComingItemGetsAnAlarmAtItsDateAndPastOnesNone() throws Exception {
        List<Long> coming = childWithReminders();
        // The server is expected to return exactly six future items for a child aged 100 days.
        assertEquals(6, coming.size());
        coming.sort(null);
        // Equal sorted lists mean one alarm at each coming date, with none for past items and no
        // extra alarms.
        assertEquals(coming, scheduled());
    }

    @Test
    public void withTwoChildrenEachComingItemGetsOneAlarmAtDownloadAndAfterBoot() throws Exception {
        signInAndRegister("ru");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String first = addChild("Айбек", day.format(System.currentTimeMillis() - 100L * 86400000L));
        // The second child is 40 days old. Both children's future dates go into one sorted list,
        // because alarms are not kept per child.
        String second = addChild("Айжан", day.format(System.currentTimeMillis() - 40L * 86400000L));
        downloadAndOpenMain();
        List<Long> coming = coming(first);
        coming.addAll(coming(second));
        coming.sort(null);
        assertEquals(coming, scheduled());

        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling each pending operation empties the schedule, as a reboot would.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The loop waits until at least the expected count is scheduled. The extra idle lets any
        // further scheduling finish, so duplicates from a second run would appear in the final
        // comparison.
        idleUntil(() -> scheduled().size() >= coming.size());
        idle();
        assertEquals(coming, scheduled());
    }

    @Test
    public void firedAlarmStoresTheReminderAndNotifiesOnTheBellTab() throws Exception {
        childWithReminders();
        SoundSetting.setSound(app, "on");
        // The earliest alarm is used. Its saved intent is read before firing, so its "extra"
        // string can later be compared with the notification title.
        ShadowAlarmManager.ScheduledAlarm first = alarms().peekNextScheduledAlarm();
        Intent sent = shadowOf(first.operation).getSavedIntent();
        alarms().fireAlarm(first);
        idle();
        assertEquals(1, App.getInstance().getDatabase().notifFragBaseDao().getNotificationList().size());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(sent.getStringExtra("extra"), posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The notification's content intent opens MainActivity. The bell list there must show the
        // one stored reminder.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity main = start(MainActivity.class, tap);
        RecyclerView bell = main.findViewById(R.id.recyclerViewB);
        assertEquals(1, bell.getAdapter().getItemCount());
    }

    @Test
    public void soundTurnedOffPostsTheReminderWithoutSound() throws Exception {
        childWithReminders();
        // The saved sound value is "of" here. The posted notification's channel must then have no
        // sound.
        SoundSetting.setSound(app, "of");
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(manager.getNotificationChannel(posted.get(0).getChannelId()).getSound());
    }

    @Test
    public void bellRowWithAnUnreadableDateShowsTheDateAsItCame() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        NotificationFragBase stored = new NotificationFragBase();
        stored.setId(1);
        stored.setTitle_ru("Прививка");
        // The date is stored as text that is left unconverted. The bell row must show this text
        // unchanged.
        stored.setDataNoConvertation("05.03.2021");
        App.getInstance().getDatabase().notifFragBaseDao().insertAll(stored);
        // The "notification" extra with value "1" opens MainActivity on the bell list.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("notification", "1"));
        TextView date = row(main.findViewById(R.id.recyclerViewB), 0).findViewById(R.id.data);
        assertEquals("05.03.2021", date.getText().toString());
    }

    @Test
    public void withoutSavedSoundNothingIsPosted() throws Exception {
        childWithReminders();
        // No sound setting is saved in this test. The fired alarm still stores its row, but it
        // posts no notification.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        assertEquals(1, App.getInstance().getDatabase().notifFragBaseDao().getNotificationList().size());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void bootCompletedArmsTheAlarmsAgainFromTheServer() throws Exception {
        List<Long> coming = childWithReminders();
        coming.sort(null);
        // a reboot drops every alarm
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
        assertTrue(scheduled().isEmpty());
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Unlike the two-child test, this waits for an exact count match.
        idleUntil(() -> scheduled().size() == coming.size());
        assertEquals(coming, scheduled());
    }

    @Test
    public void bellRowOpensItsPageAndLongPressDeletesIt() throws Exception {
        childWithReminders();
        // This needs at least two scheduled alarms. The first two in the shadow's list order are
        // fired.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms().subList(0, 2)) {
            alarms().fireAlarm(alarm);
        }
        idle();
        MainActivity main = start(MainActivity.class, new Intent().putExtra("notification", "1"));
        RecyclerView bell = main.findViewById(R.id.recyclerViewB);
        assertEquals(2, bell.getAdapter().getItemCount());

        // Tapping the first row must start TabsActivity with notification "1" and the child's
        // slug.
        clickRow(bell, 0);
        Intent page = nextStarted(main, TabsActivity.class);
        assertEquals("1", page.getStringExtra("notification"));
        assertEquals(slug, page.getStringExtra("slugchild"));
        start(TabsActivity.class, page);

        // A long press opens an AlertDialog, and its negative button deletes the row. Both the
        // adapter and the database then drop from 2 rows to 1.
        row(bell, 0).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, bell.getAdapter().getItemCount());
        assertEquals(1, App.getInstance().getDatabase().notifFragBaseDao().getNotificationList().size());
    }
}
