/*
 * Supplies the pages of a child's archive tabs: position 0 is the vaccination archive and position
 * 1 is the parameter archive. Each call creates a new fragment whose arguments carry the parent
 * slug and the child slug. getCount reports the tab count passed to the constructor.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive.tab_archive.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kg.sunrise.salamat.ui.main_activity.child.archive.tab_archive.Fragment.ParameterFragmentArchive;
import kg.sunrise.salamat.ui.main_activity.child.archive.tab_archive.Fragment.VaccinationFragmentArchive;

public class SPA extends FragmentPagerAdapter {
    int mNoOfTabs;
    String slug,  slugChild;

    /**
     * mNoOfTabs must not exceed 2, since getItem has pages only for positions 0 and 1.
     */
    public SPA(int mNoOfTabs, FragmentManager fm, String slug ,String slugChild) {
        super(fm);
        this.mNoOfTabs = mNoOfTabs;
        this.slug = slug;
        this.slugChild = slugChild;


    }

    @Override
    public Fragment getItem(int position) {

        // Both pages read the child slug back from "slugchild", the same key their newInstance
        // factories use.
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        bundle.putString("slugchild", slugChild);

        switch (position) {
            case 0:
                VaccinationFragmentArchive vaccinationFragment = new VaccinationFragmentArchive();
                bundle.putString("slug", slug);
                bundle.putString("slugchild", slugChild);
                vaccinationFragment.setArguments(bundle);
                return vaccinationFragment;
            case 1:
                ParameterFragmentArchive parametrFragment = new ParameterFragmentArchive();
                bundle.putString("slug", slug);
                bundle.putString("slugchild", slugChild);
                parametrFragment.setArguments(bundle);
                return parametrFragment;

            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // The pager shows this many pages and asks getItem for each position from zero up.
        return mNoOfTabs;
    }
}
