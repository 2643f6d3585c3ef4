/*
 * Home screen with two tabs, each backed by a fragment in a ViewPager joined to a bottom
 * TabLayout. initViews keeps the screen on, binds the draw and main presenters and hides the
 * floating red-packet view. It then builds the pager and gives every tab a custom icon-and-label
 * view styled as selected or unselected. Later tab and page changes go to MainTabSelectListener
 * and PageChangeListener. The presenters fill the page on first entry, onResume refreshes the
 * money figures, and a successful withdrawal result sends the pager back to the first tab.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.IDPWidget;
import com.google.android.material.tabs.TabLayout;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.presenter.ADReportPresenter;
import com.pelrimex.xianqdj.presenter.DrawFragmentPresenter;
import com.pelrimex.xianqdj.presenter.MainActivityPresenter;
import com.pelrimex.xianqdj.ui.fragment.DuanJuFragment;
import com.pelrimex.xianqdj.ui.fragment.PersionCenterFragment;

import java.io.Serializable;

import app.listener.MainPagerAdapter;
import app.listener.MainTabSelectListener;
import app.listener.PageChangeListener;
import app.util2.SoundPlayer;
import app.ui.list.DataView;

public class MainActivity extends BaseActivity implements DataView, Serializable {

    private String TAG = "MainActivity";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private IDPWidget mIDPWidget;

    // 主页P曾
    public MainActivityPresenter mainActivityPresenter;
  
    public LinearLayout video_fragment_content;
    public RelativeLayout xv_hong_bao_main;

    public RelativeLayout dj_add_money;

    // 抖音汇报显示数据
    public DrawFragmentPresenter drawFragmentPresenter;

    //广告上报
    public ADReportPresenter mADReportPresenter;

    public DuanJuFragment duanJuFragment;
    public PersionCenterFragment persionCenterFragment;

    /**
     * The three arrays are indexed by tab position and must match the fragment list in length; the
     * tab loop reads entry i for each tab, so a tab without a matching entry would throw
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] titleArr = new String[]{"剧场", "我的"};
    public final int[] selectedArr = new int[]{R.mipmap.icon_duanju_selected, R.mipmap.ic_persion_selected};
    public final int[] unSelectedArr = new int[]{R.mipmap.icon_duanju_un_selected, R.mipmap.ic_persion_un_selected};

    // TabLayout默认索引
    public int DEFAULT_POSITION = 0;

    // 当前选中的position
    public int current_position = 0;

    @Override
    public void initDatas() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

        //activity保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mADReportPresenter = ADReportPresenter.getInstance();

        // 抖音汇报显示数据presenter
        drawFragmentPresenter = new DrawFragmentPresenter();
        //绑定View
        drawFragmentPresenter.attachView(this);

        // 主页P曾
        mainActivityPresenter = new MainActivityPresenter();
        //绑定View
        mainActivityPresenter.attachView(this);

        //  底部TabLayout
        mTabLayout = findViewById(R.id.tab_layout);

        //  导航
        mViewPager = findViewById(R.id.view_pager);

        // 短视频播放容器
        video_fragment_content = findViewById(R.id.video_fragment_content);

        // 悬浮红包
        xv_hong_bao_main = findViewById(R.id.xv_hong_bao_main);

        //隐藏悬浮红包
        xv_hong_bao_main.setVisibility(View.GONE);

        // The order of the fragments in the array below fixes the tab order: index 0 is the drama
        // fragment, which DEFAULT_POSITION selects.
        duanJuFragment = new DuanJuFragment();

        persionCenterFragment  = new PersionCenterFragment();

        //  Fragment列表
        Fragment[] fragNames = new Fragment[]{duanJuFragment, persionCenterFragment};

        //  设置自定义的适配器
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager(), fragNames);
        // The adapter receives the same two-fragment array, so the pager, and through it the
        // TabLayout, has two pages.
        mViewPager.setAdapter(adapter);

        // 保留三张页面
        mViewPager.setOffscreenPageLimit(3);

        // 监听  右滑或者点击tab时选中页面
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        //将TabLayout与ViewPager连接起来
        mTabLayout.setupWithViewPager(mViewPager);

        //遍历所有tab，在不同的状态下显示不同的图片
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            //1、获取当前tab
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // setupWithViewPager above must run first, since it creates the tabs this loop
            // decorates; inflating with a null parent leaves sizing to the tab.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout, null);

            //2、修改Tab默认视图
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            TextView tv_tab = view.findViewById(R.id.tv_tab);
            // The title comes from titleArr by the same index as the icons, so the three arrays
            // must stay in the same order as the fragments.
            tv_tab.setText(titleArr[i]);

            //3、判断是否是默认选中的TAB
            if (i == DEFAULT_POSITION) {
                //  设置选中的背景图
                iv_icon.setBackgroundResource(selectedArr[i]);

                //  设置字体颜色（选中）
                tv_tab.setTextColor(view.getResources().getColor(R.color.text_orange));

                //   设置字体样式（选中 粗体）
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                //   设置未选中的背景图
                iv_icon.setBackgroundResource(unSelectedArr[i]);

                //   设置字体颜色（未选中）
                tv_tab.setTextColor(view.getResources().getColor(R.color.text_dark));

                //    设置字体样式（未选中 正常）
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The custom view replaces the default tab content; later selection changes go to
            // MainTabSelectListener.
            tab.setCustomView(view);
        }

        // 添加选中监听
        mTabLayout.addOnTabSelectedListener(new MainTabSelectListener(this));

        SoundPlayer.getInstance();

        //首次进来页面
        drawFragmentPresenter.initView(this,mContext);

        mainActivityPresenter.initView(mContext);

        // current_position starts at the default tab, matching the tab styled as selected in the
        // loop.
        current_position = DEFAULT_POSITION;

    }

    @Override
    public void showSuccessData(String jsonData, String keyData, Object object) {

    }

    @Override
    public void showFailureData(String jsonData) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from withdrawal with RESULT_OK switches to page 0; the TabLayout follows
        // because it is linked to the pager.
        if(requestCode == PersionCenterFragment.REQUEST_HB_WITHDRAWAL && resultCode == Activity.RESULT_OK){

            //回到第一个页面
            mViewPager.setCurrentItem(0);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(drawFragmentPresenter!=null){
            // Runs on every resume, so the money figures are refreshed whenever the user comes
            // back to this screen.
            drawFragmentPresenter.updateMoneyViewData();
        }
    }

    //暂停播放抖音视频
    public void pauseDrawVideo(){
        if(mIDPWidget != null){
            // onHiddenChanged(true) tells the widget fragment it is hidden so playback pauses;
            // both this and playDrawVideo do nothing while mIDPWidget is null.
            mIDPWidget.getFragment().onHiddenChanged(true);
        }
    }

    //播放抖音视频
    public void playDrawVideo(){
        if(mIDPWidget != null){
            mIDPWidget.getFragment().onHiddenChanged(false);
        }
    }


}
