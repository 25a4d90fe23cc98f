/*
 * Room entity for one tab screen's data: a slug, a duration, titles in Russian and Kyrgyz, the
 * Inline block of texts and a check list. The two object fields are kept as JSON columns through
 * the converters named on them. TabsActivity loads a row by passing its slug to
 * tabmodelDao().getById and shows the title for the chosen language.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckList;

@Entity
public class TabModel {
    /**
     * Primary key of the Room table. autoGenerate is not set, so whoever inserts the row supplies
     * the value.
     */
    @NotNull
    @PrimaryKey
    public int id;
    /**
     * The key that the subcategory rows and TabsActivity pass around to identify this item.
     */
    private String slug;
    private String duration;
    private String title_kg;
    private String title_ru;
    @TypeConverters(InlineConverters.class)
    private Inline inline_content=new Inline();
    @TypeConverters(InlineConverters.class)
    private List<CheckList> check_list;

    public void setCheck_list(List<CheckList> check_list) {
        this.check_list = check_list;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }



    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Inline getInline_content() {
        return inline_content;
    }

    public void setInline_content(Inline inline_content) {
        this.inline_content = inline_content;
    }

    public List<CheckList> getCheck_list() {
        return check_list;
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

    /**
     * Texts stored inside inline_content, each in a _ru and a _kg form like the titles. It is a
     * non-static inner class, so each instance belongs to an enclosing TabModel.
     */
    public class Inline {

        String doctor_supervision_ru ;
        String doctor_supervision_kg ;
        String parent_responsibilities_ru ;
        String parent_responsibilities_kg ;
        String norms_ru ;
        String norms_kg ;


        public String getDoctor_supervision_ru() {
            return doctor_supervision_ru;
        }

        public void setDoctor_supervision_ru(String doctor_supervision_ru) {
            this.doctor_supervision_ru = doctor_supervision_ru;
        }

        public String getDoctor_supervision_kg() {
            return doctor_supervision_kg;
        }

        public void setDoctor_supervision_kg(String doctor_supervision_kg) {
            this.doctor_supervision_kg = doctor_supervision_kg;
        }

        public String getParent_responsibilities_ru() {
            return parent_responsibilities_ru;
        }

        public void setParent_responsibilities_ru(String parent_responsibilities_ru) {
            this.parent_responsibilities_ru = parent_responsibilities_ru;
        }

        public String getParent_responsibilities_kg() {
            return parent_responsibilities_kg;
        }

        public void setParent_responsibilities_kg(String parent_responsibilities_kg) {
            this.parent_responsibilities_kg = parent_responsibilities_kg;
        }

        public String getNorms_ru() {
            return norms_ru;
        }

        public void setNorms_ru(String norms_ru) {
            this.norms_ru = norms_ru;
        }

        public String getNorms_kg() {
            return norms_kg;
        }

        public void setNorms_kg(String norms_kg) {
            this.norms_kg = norms_kg;
        }
    }
}
