/*
 * Supplies the two withdraw tabs to a pager. Position 0 builds CurrentRequestFragment and position
 * 1 builds PreviousRequestFragment, and tabsTitles gives each title by the same index. Only the
 * visible fragment is resumed.
 */
package org.galnotia.picearn.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.galnotia.picearn.ui.withdraw.tabs.CurrentRequestFragment;
import org.galnotia.picearn.ui.withdraw.tabs.PreviousRequestFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    // Number of tabs
    private int mtabsCount;
    String[] tabsTitles={"In-progress", "Previous"};

    /**
     * mtabCount must be at most 2, because getItem and getPageTitle only cover indices 0 and 1.
     */
    public PagerAdapter(@NonNull FragmentManager fm, int mtabCount) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mtabsCount=mtabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new CurrentRequestFragment();
            case 1:
                return new PreviousRequestFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mtabsCount;
    }
    @Override
    public CharSequence getPageTitle(int position){
        return tabsTitles[position];
    }
}
