package adapter;

import strings.StringResolver;

import app.fragment.GuoxueFragment;
import app.fragment.HanziFragment;
import app.fragment.HomeFragment;
import app.fragment.MoreFragment;
import app.fragment.PinyinTabFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    // tab titles
    private String titles[];

    /**
     * constructor
     *
     * @param fm     fragment manager
     * @param titles tab titles
     */
    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString(StringResolver.resolve("", ""), titles[position]);
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new PinyinTabFragment();
                break;
            case 2:
                fragment = new HanziFragment();
                break;
            case 3:
                fragment = new GuoxueFragment();
                break;
            case 4:
                fragment = new MoreFragment();
                break;
            default:
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
