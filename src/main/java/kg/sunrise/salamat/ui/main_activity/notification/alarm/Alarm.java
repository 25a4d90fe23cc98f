/*
 * Room entity for the "alarm" table. Each row is one scheduled reminder: an id, a child slug, a
 * subcategory slug, titles and descriptions in two languages, the date text as received and that
 * time in epoch milliseconds. It holds no logic. BootCompletedReceiver fills these rows, stores
 * them and schedules an alarm from each.
 */
package kg.sunrise.salamat.ui.main_activity.notification.alarm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "alarm")
public class Alarm {

    @PrimaryKey()
    int id;

    String slug;
    String subcategory_slug;
    String title_kg;
    String title_ru;
    String discription_kg;
    String discription_ru;
    /**
     * Date text kept exactly as received and passed on to the notification unparsed.
     */
    String dataNoConvertation;
    /**
     * Epoch milliseconds parsed from that text in the device's time zone; used as the alarm
     * trigger time.
     */
    long datemillis;

    public String getSubcategory_slug() {
        return subcategory_slug;
    }

    public void setSubcategory_slug(String subcategory_slug) {
        this.subcategory_slug = subcategory_slug;
    }

    public String getDataNoConvertation() {
        return dataNoConvertation;
    }

    public void setDataNoConvertation(String dataNoConvertation) {
        this.dataNoConvertation = dataNoConvertation;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle_ru() {
        return title_ru;
    }

    public void setTitle_ru(String title_ru) {
        this.title_ru = title_ru;
    }

    public String getTitle_kg() {
        return title_kg;
    }

    public void setTitle_kg(String title_kg) {
        this.title_kg = title_kg;
    }

    public String getDiscription_ru() {
        return discription_ru;
    }

    public void setDiscription_ru(String discription_ru) {
        this.discription_ru = discription_ru;
    }

    public String getDiscription_kg() {
        return discription_kg;
    }

    public void setDiscription_kg(String discription_kg) {
        this.discription_kg = discription_kg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDatemillis() {
        return datemillis;
    }

    public void setDatemillis(long datemillis) {
        this.datemillis = datemillis;
    }

}
