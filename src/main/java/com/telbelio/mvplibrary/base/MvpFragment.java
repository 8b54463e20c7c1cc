/*
 * Creates the presenter in onCreate, before any view exists, and runs initretry() both from
 * onViewCreated and from every status-layout tap. First loads and retries therefore go through the
 * same method. The presenter is detached in onDestroy, before super.
 */
package com.telbelio.mvplibrary.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/** A page with a presenter: the presenter is made in onCreate; the first load (initretry) runs once the view exists. */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements View.OnClickListener {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    protected abstract void initretry();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs each time the view is rebuilt, for example on return from the back
        // stack, so initretry() can run several times for one fragment.
        initretry();
    }

    /**
     * Empty default, so subclasses can use this as the click listener for their views.
     */
    @Override
    public void onClick(View v) {
    }

    public void toastShow(String msg) {
        // A detached fragment has no activity, so the toast is dropped rather than built on a null
        // context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Wraps the content view in a status layout; a click on empty or error loads again (initretry). */
    protected StatusLayoutManager setLayout(View content) {
        return new StatusLayoutManager.Builder(content)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        initretry();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        initretry();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        initretry();
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
