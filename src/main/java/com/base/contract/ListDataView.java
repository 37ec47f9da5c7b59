package com.base.contract;

/**
 * View of a paged list screen: loading, list updates and state views together.
 */
public interface ListDataView extends ShowLoadView, BaseRefreshLoadMoreView, BaseErrorView {
}
