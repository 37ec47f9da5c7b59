package com.base.contract;

import java.util.List;

/**
 * Paged list updates: the first page replaces the rows, later pages are appended.
 */
public interface BaseRefreshLoadMoreView<T> {
    void initLoadData();

    void refresh(List<T> datas, boolean isMore);

    void loadMore(List<T> datas, int page);

    void loadError();
}
