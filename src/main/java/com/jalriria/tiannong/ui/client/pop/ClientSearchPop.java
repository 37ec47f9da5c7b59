/*
 * Shows a popup in which the user types a keyword and gets a matching client list from the server.
 * The constructor wires the search box, the result list and the cancel button. The caller's item
 * click listener goes straight to the adapter, so the caller handles picking a client. A search
 * stores the keyword, shows loading on the given ShowLoadView and runs getData. getData sends the
 * clientList request and puts the returned list into the adapter. Each time the popup is shown,
 * the old results and text are cleared, and dismissing it always hides the keyboard first.
 */
package com.jalriria.tiannong.ui.client.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.api.netutils.HttpMethods;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.util.HttpParamUtil;
import com.base.util.InputMethodUtil;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;
import com.jalriria.tiannong.ui.mine.adapter.ClientSearchAdapter;

import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ClientSearchPop extends BasePopupWindow implements View.OnClickListener, SearchView.OnSearchValueListener {

    private SearchView mQuery;
    private RecyclerView mRecycler;
    private ShowLoadView mView;
    /**
     * The last searched keyword, kept so getData can be called again with it.
     */
    private String mSearch;
    private ClientSearchAdapter mAdapter;

    public ClientSearchPop(Context context, ShowLoadView view, BaseQuickAdapter.OnItemClickListener onItemChildClickListener) {
        super(context);
        this.mView = view;
        // Views are looked up right after super(context), so the content from onCreateContentView
        // must already hold the query, recycler and tv_cancel ids.
        mQuery = findViewById(R.id.query);
        mQuery.setHint("输入客户名称或手机号码");
        mRecycler = findViewById(R.id.recycler);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mAdapter = new ClientSearchAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mAdapter);
        mQuery.setOnSearchValueListener(this);
        // Item clicks go to the caller's listener, which reads the chosen client from the adapter.
        mAdapter.setOnItemClickListener(onItemChildClickListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_client_search);
    }

    @Override
    public void showPopupWindow(View target) {
        super.showPopupWindow(target);
        // Results and text are reset on every show, so an earlier search never appears when the
        // popup is reopened.
        mAdapter.setNewData(null);
        mQuery.setText("");
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the popup closes, because the search box may still hold
        // focus.
        InputMethodUtil.hideSoftInputMethod(mQuery);
        super.dismiss();
    }

    /**
     * Only tv_cancel registers this listener, so any click here closes the popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onSearchClick(String s) {
        mView.showLoading();
        this.mSearch = s;
        getData();
    }

    public void getData() {
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        // An empty or null keyword sends only the default parameters, with no keyword filter.
        if (!TextUtils.isEmpty(mSearch)) {
            params.put("keyword", mSearch);
        }
        // The observer gets mView together with the response handler, and the request is
        // subscribed through HttpMethods with this observer.
        BaseObserver<BaseResponse<List<ClientListBean>>> disposableObserver =
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<ClientListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ClientListBean>> data) {
                        // The empty view is set before the data, so an empty result shows it
                        // instead of a blank list.
                        mAdapter.showEmptyView();
                        mAdapter.setNewData(data.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<ClientListBean>> data) {

                    }
                }, mView);
        HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().getService(AppApiService.class)
                .clientList(params), disposableObserver);
    }
}
