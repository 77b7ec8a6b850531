/*
 * Serves a fixed list of fragments to a view pager, copying the caller's list at construction so
 * that later changes to that list do not change the pages.
 */
package com.hn669.sdk.inner.ui.assist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginBindPagerAdapter extends FragmentPagerAdapter
{
    private static final short DEFAULT_MAX_PAGER_COUNT = 2;
    private final List<Fragment> fragments;

    public LoginBindPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);

        fragments = new ArrayList<>(DEFAULT_MAX_PAGER_COUNT);
        fragments.clear();

        fragments.addAll(data);
    }

    @Override
    public Fragment getItem(int position)
    {
        // A position past the end is clamped to the last page, so with two fragments position 5
        // becomes 1. The list must therefore hold at least one fragment.
        position = Math.min(position, fragments.size() - 1);

        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }
}
