/*
 * Registered on the main ViewPager, it records the selected index in MainActivity.current_position
 * and reloads the page coming in: index 0 reloads history through the presenter, index 1 refreshes
 * the user info. The scroll callbacks are left empty.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

import com.pelrimex.xianqdj.ui.activity.MainActivity;

/**
 * Follows the main ViewPager: keeps MainActivity.current_position on the shown page and refreshes
 * the page that comes into view.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the refresh, so code run by that refresh already sees the new page.
        activity.current_position = position;
        if (position == 0) {
            // 剧场: the history row may have changed while the other page was shown
            if (activity.duanJuFragment != null && activity.duanJuFragment.presenter != null) {
                activity.duanJuFragment.presenter.loadHistory();
            }
        } else if (position == 1) {
            // 我的: balances and login state may have changed
            if (activity.persionCenterFragment != null) {
                activity.persionCenterFragment.updateUserInfo();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
