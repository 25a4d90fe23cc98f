/*
 * Declares get, look-up by id, insert, update and delete operations for User records.
 */
package kg.sunrise.salamat.offline.room;

public interface UserDao {

    User getUser();

    User getById(long id);

    void insert(User user);

    void update(User user);

    void delete(User user);

}
