/*
 * Restyles main-screen tabs as the selection changes: a selected tab takes its icon from the
 * activity's selectedArr and gets orange bold text, while an unselected one takes unSelectedArr
 * and dark normal text. Both arrays are indexed by tab position. Reselecting a tab changes
 * nothing.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.ui.activity.MainActivity;

public class MainTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final MainActivity activity;

    public MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab needs a custom view containing iv_icon and tv_tab; a tab without one throws
        // here.
        View view = tab.getCustomView();
        View viewIcon = view.findViewById(R.id.iv_icon);
        // selectedArr needs an entry for every tab position, since its value is applied as the
        // icon's background resource.
        viewIcon.setBackgroundResource(activity.selectedArr[tab.getPosition()]);
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setTextColor(activity.getResources().getColor(R.color.text_orange));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        View viewIcon = view.findViewById(R.id.iv_icon);
        // Mirrors onTabSelected step for step, so as TabLayout moves the selection only the newly
        // selected tab keeps the highlighted style.
        viewIcon.setBackgroundResource(activity.unSelectedArr[tab.getPosition()]);
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setTextColor(activity.getResources().getColor(R.color.text_dark));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
