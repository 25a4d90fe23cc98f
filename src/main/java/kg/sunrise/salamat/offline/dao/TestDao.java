/*
 * Declares the Room operations on the testQuestion table for Test items: inserts and an update
 * that abort on conflict, a delete, a full clear, and reads of all rows or of one category's rows.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test;

@Dao
public interface TestDao {
        @Insert(onConflict = OnConflictStrategy.ABORT)
        void insert(Test model);

        @Insert(onConflict = OnConflictStrategy.ABORT)
        void insertAll(List<Test> model);

        @Delete
        void delete(Test model);

        @Update(onConflict = OnConflictStrategy.ABORT)
        void update(Test model);

        @Query("DELETE FROM testQuestion")
        void clearTable();

        @Query("SELECT * FROM testQuestion")
        List<Test> getTestQuestionList();

        /**
         * Returns every question whose category equals the argument, as a list.
         */
        @Query("SELECT * FROM testQuestion WHERE category = :category")
        List<Test> getById(String category);

}
