/*
 * Supplies the fragments for a tab pager of mNoOfTabs tabs. The fragment for each tab is chosen by
 * its position and by whether slug_child and the notification value are null. Each call builds a
 * new fragment whose argument bundle carries slug, slugchild and notification. Only positions 0 to
 * 3 produce a fragment.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.CheckFragment;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.CheckFragment2;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.NIRFragment;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.ParameterFragment;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.ParentFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    int mNoOfTabs;
    String slug;
    String slug_child;
    String in;

    /**
     * The notification value is stored in the field named in and decides what tabs 0 and 2 show.
     */
    public SectionsPagerAdapter(int mNoOfTabs, FragmentManager fm, String slug, String slug_child, String notification) {
        super(fm);
        this.mNoOfTabs = mNoOfTabs;
        this.slug = slug;
        this.slug_child = slug_child;
        this.in = notification;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position above 3, so the tab count must not exceed 4.
        Fragment fragment = null;
        // every tab receives the shared keys in one bundle
        Bundle args = new Bundle();
        args.putString("slug", slug);
        args.putString("slugchild", slug_child);
        args.putString("notification", in);

        switch (position) {
            case 0:

                // Tab 0 is NIRFragment when there is no notification, otherwise CheckFragment. The
                // putString calls here write the same values the bundle already holds.
                if (in == null) {
                    fragment = new NIRFragment();
                    args.putString("slug", slug);
                    args.putString("slugchild", slug_child);
                    fragment.setArguments(args);

                    in = null;
                } else {
                    fragment = new CheckFragment();
                    args.putString("slug", slug);
                    fragment.setArguments(args);
                }
                break;
            case 1:

                // Tab 1 is always ParentFragment, which reads "slug" from these arguments.
                fragment = new ParentFragment();
                args.putString("slug", slug);
                fragment.setArguments(args);
                break;
            case 2:

                // Tab 2 is CheckFragment2 when there is no child slug. With a child slug it is
                // NIRFragment if a notification is present, otherwise CheckFragment, which is the
                // reverse of tab 0's test. For example, a child slug with a null notification
                // gives CheckFragment.
                if (slug_child == null) {

                    fragment = new CheckFragment2();
                    args.putString("slug", slug);
                    args.putString("slugchild", slug_child);
                    fragment.setArguments(args);

                } else {

                    if (in != null) {
                        fragment = new NIRFragment();
                        args.putString("slug", slug);
                        args.putString("slugchild", slug_child);
                        fragment.setArguments(args);

                    } else {

                        fragment = new CheckFragment();
                        args.putString("slug", slug);
                        args.putString("slugchild", slug_child);
                        fragment.setArguments(args);
                    }

                }

                break;
            case 3:
                // Tab 3 is always ParameterFragment.
                fragment = new ParameterFragment();
                args.putString("slug", slug);
                args.putString("slugchild", slug_child);
                fragment.setArguments(args);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the constructor, and the pager asks getItem only for positions
        // below it.
        return mNoOfTabs;
    }
}
