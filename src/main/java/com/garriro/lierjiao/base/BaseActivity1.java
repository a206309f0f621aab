package com.garriro.lierjiao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 页面基类：设置布局、保存 context，再由子类初始化视图
 */
public abstract class BaseActivity1 extends Activity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initViews();
    }

    /** The layout this page shows. */
    protected abstract int getLayoutId();

    /** Finds the views and starts the page's work; runs once the layout is set. */
    protected abstract void initViews();
}
