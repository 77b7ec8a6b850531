/*
 * A single-page FragmentPagerAdapter: its only page, an AccountLoginFragment, is created once in
 * the constructor and the same instance is returned every time. getCount is 1, so the pager asks
 * only for position 0; any other position would raise ArrayIndexOutOfBoundsException.
 */
package com.hn669.sdk.inner.ui.assist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn669.sdk.inner.ui.fragment.AccountLoginFragment;

/**
 * 登录界面只有账号登录时的适配器
 */
public class LoginTypeSwitchOnlyAccountAdapter extends FragmentPagerAdapter
{
    private final Fragment[] fragments = new Fragment[1];

    public LoginTypeSwitchOnlyAccountAdapter(FragmentManager fm) {
        super(fm);

        fragments[0] = new AccountLoginFragment();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
