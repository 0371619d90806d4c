/*
 * Pager adapter for the message screen with a single page, a fresh RequestListFragment; behavior
 * is passed straight to FragmentPagerAdapter.
 */
package com.brivinor.location.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivinor.location.ui.fragmengs.RequestListFragment;

public class MessagePageAdapter extends FragmentPagerAdapter {
    public MessagePageAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 occurs, since getCount is 1.
        return new RequestListFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
