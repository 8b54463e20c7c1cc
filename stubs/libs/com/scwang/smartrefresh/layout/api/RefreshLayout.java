// Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by the registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
