package kg.sunrise.salamat.ui.main_activity.child.child_add;

/**
 * Response to add_child; nothing of it is read.
 */
public class ChildAdd {

}
