/*
 * Supplies pages to a FragmentPagerAdapter from two parallel lists, fragments and tab titles, that
 * share the same index. addFragment appends one pair and clearFragments empties both lists, and
 * each change is followed by notifyDataSetChanged. Page ids come from the fragment instance rather
 * than from its position.
 */
package com.garviza.video.plugin.c314.control.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private static final String TAG = "FragmentAdapter";
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    /**
     * FragmentPagerAdapter tags and reuses fragments by this id. A SpecialCloudAndSDFragment2
     * returns its creation time; any other fragment gets the current time, so each call gives a
     * new id.
     */
    @Override
    public long getItemId(int position) {
        Fragment fragment = getItem(position);
        if (fragment instanceof SpecialCloudAndSDFragment2) {
            long createdAtMillis = ((SpecialCloudAndSDFragment2) fragment).getCreatedAtMillis();
            LogUtil.d(TAG, "getItemId fragment id = " + createdAtMillis);
            return createdAtMillis;
        } else {
            LogUtil.s(TAG, "getItemId fragment class not expected, return timestamp");
            return System.currentTimeMillis();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void clearFragments() {
        fragments.clear();
        titles.clear();
        super.notifyDataSetChanged();
    }

}
