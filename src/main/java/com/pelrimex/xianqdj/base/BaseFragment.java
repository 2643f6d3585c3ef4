/*
 * Base fragment built from a layout id. onAttach keeps the context, onCreateView inflates
 * getLayoutId and calls initViews before returning the view, and onViewCreated then calls
 * initDatas, so data setup always follows view setup. The loading methods share the static
 * AppUtils.loadingDialog with BaseActivity.
 */
package com.pelrimex.xianqdj.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.list.LoadingView;
import app.util.AppUtils;

public abstract class BaseFragment extends Fragment implements LoadingView {

    /**
     * Null until onAttach. showLoading passes it to the dialog.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container only supplies layout params; the fragment manager attaches the view
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    /**
     * 设置layoutId
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initViews(View view);

    /**
     * 初始化数据
     */
    public abstract void initDatas();


    @Override
    public void showLoading() {
        AppUtils.showLoadingDialog(context,"加载中...");
    }

    @Override
    public void hideLoading() {
        // A dialog that is not showing is left in place and not cleared.
        if(AppUtils.loadingDialog!=null&&AppUtils.loadingDialog.isShowing()){
            AppUtils.loadingDialog.dismiss();
            AppUtils.loadingDialog=null;
        }
    }

}
