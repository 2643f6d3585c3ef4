/*
 * Shows one short drama in a full-screen player page. initViews keeps the screen on and binds a
 * presenter. It then reads the drama id and starting episode from the launching intent and, if the
 * DPSdk has started, asks the SDK for that drama. The success callback builds the detail widget
 * once, places its fragment into the layout and hands the returned drama to the presenter. Back
 * presses go to the presenter, a matching result from another screen resumes the player, and the
 * widget is destroyed with the activity.
 */
package com.pelrimex.xianqdj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.base.BaseActivity;
import com.pelrimex.xianqdj.presenter.DramaApiDetailActivityPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.DramaListener;
import app.util2.DeviceUtils;
import app.ui.list.DataView;

public class DramaApiDetailActivity extends BaseActivity implements View.OnClickListener, DataView {

    public DramaApiDetailActivityPresenter presenter;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set once the widget fragment has been placed, so a repeated success callback keeps the
     * existing player and only calls the presenter again.
     */
    public boolean fragmentAdded;

    public long dramaId;
    public int dramaIndex;

    public long durationLimit = 45 * 1000;
    public long elapsedTime = 0;

    public IDPWidget dramaWidget;
    public String dramaTag = "";

    @Override
    public void initDatas() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.draw_detail_recycle;
    }

    @Override
    public void initViews() {
        DeviceUtils.showDialog((Activity) mContext, true);
        //activity保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 网络请求P层
        presenter = new DramaApiDetailActivityPresenter();
        //绑定View
        presenter.attachView(this);

        // A missing extra gives id 0 and episode index 1; the same two values feed both the SDK
        // request and the widget params.
        dramaId = getIntent().getLongExtra("key_drama", 0);
        dramaIndex = getIntent().getIntExtra("key_drama_index", 1);

        // When the SDK has not started, no request is made and the page stays without a player.
        if (DPSdk.isStartSuccess()) {
            List<Long> idList = new ArrayList<>();
            idList.add(dramaId);

            DPSdk.factory().requestDrama(idList, new IDPWidgetFactory.DramaCallback() {
                @Override
                public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extraInfo) {
                    // On a null or empty result, or once the page is destroyed, neither the widget
                    // nor the presenter view is built.
                    if (dramaList == null || dramaList.size() == 0 || isDestroyed()) return;

                    // Only the first drama is used, matching the single id that was requested.
                    DPDrama dpDrama = dramaList.get(0);

                    if (!fragmentAdded) {
                        // 使用自定义配置
                        DPDramaDetailConfig config = DPDramaDetailConfig.obtain("specific");

                        // 是否展示"更多"
                        config.hideMore(true);
                        // 底部距离（部分设备存在底部虚拟按键遮挡，或者自定义边距时可使用该配置）
                        config.bottomOffset(20);
                        // 隐藏左上角"返回键和短剧名称"
                        config.hideLeftTopTips(true, null);
                        // 设置监听器
                        config.listener(new DramaListener(DramaApiDetailActivity.this));

                        // The widget is built for the same id and index read from the intent,
                        // using the custom config prepared above.
                        dramaWidget = DPSdk.factory().createDramaDetail(DPWidgetDramaDetailParams.obtain()
                                .detailConfig(config)
                                .id(dramaId)
                                .index(dramaIndex)
                                .currentDuration(0));

                        // commitAllowingStateLoss lets the transaction run even if the callback
                        // arrives after the activity's state has been saved, where commit would
                        // throw IllegalStateException.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.dp_drama_fragment, dramaWidget.getFragment())
                                .commitAllowingStateLoss();

                        fragmentAdded = true;
                    }

                    // 初始化View
                    presenter.initView(DramaApiDetailActivity.this, mContext, dpDrama);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the request failed or never ran, so there is nothing to release.
        if(dramaWidget != null){
            dramaWidget.destroy();
        }
    }
    //接收其他Activity的结果消息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1002 with RESULT_OK resumes the player; every other result is ignored.
        if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            playDrawVideo();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showSuccessData(String jsonData, String keyData, Object object) {

    }

    @Override
    public void showFailureData(String jsonData) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        if(presenter!=null) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the presenter when it exists; every other key
        // returns false without calling super, so the default key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter != null)
                presenter.activityBack();
            return true;
        }
        return false;
    }

    public void playDrawVideo(){
        // onHiddenChanged(false) tells the widget fragment it is visible again so playback can
        // continue; nothing happens before the widget exists.
        if(dramaWidget!=null){
            dramaWidget.getFragment().onHiddenChanged(false);
        }
    }
}
