package kg.sunrise.salamat.ui.main_activity.profile.profile_point.model;

/**
 * Response to change_region; nothing of it is read.
 */
public class CreateRegion {

}
