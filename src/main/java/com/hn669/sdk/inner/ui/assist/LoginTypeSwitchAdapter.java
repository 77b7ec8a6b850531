/*
 * Supplies the two login pages to a view pager: phone login at position 0 and account login at
 * position 1, the same values as the mode constants in LoginTypeSwitchWatcher.
 */
package com.hn669.sdk.inner.ui.assist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hn669.sdk.inner.ui.fragment.AccountLoginFragment;
import com.hn669.sdk.inner.ui.fragment.PhoneLoginFragment;

/**
 * 登录界面切换登录方式时的适配器
 */
public class LoginTypeSwitchAdapter extends FragmentPagerAdapter
{
    private static final short DEFAULT_MAX_PAGER_COUNT = 2;
    /**
     * The array is static, so all adapters share it, and each new adapter replaces the fragments
     * that earlier adapters return.
     */
    private static final Fragment[] fragments = new Fragment[DEFAULT_MAX_PAGER_COUNT];

    public LoginTypeSwitchAdapter(FragmentManager fm) {
        super(fm);

        fragments[0] = new PhoneLoginFragment();
        fragments[1] = new AccountLoginFragment();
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
