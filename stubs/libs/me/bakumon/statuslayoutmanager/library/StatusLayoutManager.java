// Stands in for StatusLayoutManager (me.bakumon.statuslayoutmanager, not served by the registry).
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Swaps the content view, inside its parent and at the same position, for a loading, empty or
 * error view. A click on the empty or error view goes to the listener.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final OnStatusChildClickListener listener;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;
    private View current;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        listener = builder.listener;
        current = contentLayout;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            FrameLayout frame = new FrameLayout(contentLayout.getContext());
            frame.addView(new ProgressBar(contentLayout.getContext()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingLayout = frame;
        }
        show(loadingLayout);
    }

    public void showSuccessLayout() {
        show(contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = statusView("暂无数据", v -> {
                if (listener != null) {
                    listener.onEmptyChildClick(v);
                }
            });
        }
        show(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = statusView("加载失败，点击重试", v -> {
                if (listener != null) {
                    listener.onErrorChildClick(v);
                }
            });
        }
        show(errorLayout);
    }

    private View statusView(String text, View.OnClickListener onClick) {
        Context context = contentLayout.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }

    private void show(View target) {
        if (target == current) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        int index = parent.indexOfChild(current);
        parent.removeViewAt(index);
        parent.addView(target, index, contentLayout.getLayoutParams());
        current = target;
    }

    public static class Builder {

        private final View contentLayout;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
