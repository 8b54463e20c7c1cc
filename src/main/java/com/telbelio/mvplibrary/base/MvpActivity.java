package com.telbelio.mvplibrary.base;

import android.os.Bundle;

/** A screen with a presenter: the presenter is made first, then the first load (initdata) runs once. */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    protected abstract void initdata();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        initdata();
    }

    @Override
    protected void reload() {
        initdata();
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
