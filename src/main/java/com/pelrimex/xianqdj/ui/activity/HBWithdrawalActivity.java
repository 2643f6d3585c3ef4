/*
 * Shows the withdrawal screen, whose content is built by HBWithdrawalPresenter. initViews first
 * pushes the header and footer layouts down by the status bar height. It then creates the
 * presenter, binds this activity as its view and lets it populate the page. Back presses are
 * consumed and passed to the presenter.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.presenter.HBWithdrawalPresenter;

import app.util2.DeviceInfo;
import app.ui.list.DataView;

//提现
public class HBWithdrawalActivity extends BaseActivity implements DataView{

    public HBWithdrawalPresenter presenter;

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;

    @Override
    public void initDatas() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hb_withdrawal;
    }

    @Override
    public void initViews() {
        headerLayout = findViewById(R.id.hb_wd_header_layout_id);
        footerLayout = findViewById(R.id.hb_wd_footer_layout_id);

        //动态设置上部标题栏距离顶部高度
        RelativeLayout.LayoutParams header_layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // The top margin equals the status bar height, so the header sits below the status bar
        // rather than under it.
        header_layoutParams.topMargin = DeviceInfo.getStatusBarHeight(mContext);
        headerLayout.setLayoutParams(header_layoutParams);

        //动态设置底部标题栏距离顶部高度
        RelativeLayout.LayoutParams footer_layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
        // The footer receives the same top margin as the header, the status bar height.
        footer_layoutParams.topMargin = DeviceInfo.getStatusBarHeight(mContext);
        footerLayout.setLayoutParams(footer_layoutParams);

        // Attaching before initView means the presenter already holds this view when it starts
        // building the page.
        presenter = new HBWithdrawalPresenter();
        presenter.attachView(this);

        //启动页面内容
        presenter.initView(this,mContext);
    }

    @Override
    public void showSuccessData(String jsonData, String keyData, Object object) {

    }

    @Override
    public void showFailureData(String jsonData) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and delegated to the presenter; other keys return false without
        // reaching super.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            //返回按钮的逻辑
            presenter.activityBack();
            return true;
        }
        return false;
    }

}
