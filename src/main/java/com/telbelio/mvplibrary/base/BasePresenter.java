package com.telbelio.mvplibrary.base;

/**
 * Holds the view a presenter reports to. The view stays attached after detachView(), so that a reply that lands
 * after the screen closed still finds it.
 */
public class BasePresenter<V> {
    protected V mvpView;

    public void attachView(V view) {
        this.mvpView = view;
    }

    public void detachView() {
    }
}
