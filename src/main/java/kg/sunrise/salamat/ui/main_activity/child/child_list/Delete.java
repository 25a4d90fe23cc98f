/*
 * An empty class with no fields or methods of its own.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_list;

public class Delete {
}
