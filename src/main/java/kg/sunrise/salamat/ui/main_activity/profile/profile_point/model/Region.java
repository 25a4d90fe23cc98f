package kg.sunrise.salamat.ui.main_activity.profile.profile_point.model;

/**
 * Response to create_firebase_user; nothing of it is read.
 */
public class Region {

}
