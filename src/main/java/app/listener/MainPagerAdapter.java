/*
 * Feeds the main screen's pager from a fixed array of fragments, taking each page title from the
 * activity's titleArr at the same index.
 */
package app.listener;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrimex.xianqdj.ui.activity.MainActivity;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final MainActivity activity;
    public final Fragment[] fragments;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager, Fragment[] fragments) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance from the array on each call rather than creating a
        // new one.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleArr needs at least as many entries as there are fragments, or this index throws
        // ArrayIndexOutOfBoundsException.
        return activity.titleArr[position];
    }

    @Override
    public Parcelable saveState() {
        // 不保存页面状态
        return null;
    }
}
