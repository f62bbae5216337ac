package com.welrodex.ala.hcholdings.housekeeping;

import com.drabeza.ui.BaseActivity;

/**
 * The other version's screens: initAll builds a screen in five steps, in this order.
 */
public abstract class NewBaseActivity extends BaseActivity {

    protected void initAll() {
        initHandler();
        initUi();
        initConfigUi();
        initHttp();
        initOther();
    }

    protected abstract void initHandler();

    protected abstract void initUi();

    protected abstract void initConfigUi();

    protected abstract void initHttp();

    protected abstract void initOther();
}
