// Replacement for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh:SmartRefreshLayout,
// not served by any registry here): told when the user pulls to refresh or to load more.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
