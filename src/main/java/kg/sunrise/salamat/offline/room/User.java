package kg.sunrise.salamat.offline.room;

/**
 * The user record UserDao reads and writes; nothing reads its fields.
 */
public class User {
}
