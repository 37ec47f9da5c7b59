/*
 * Requests one page of articles for a channel and hands the returned records to the view's list
 * handling. The request map starts from the paged defaults for the given page and adds the channel
 * code. The area code saved in preferences is added only when one is stored. The response is
 * handled through a list observer bound to the view.
 */
package com.jalriria.tiannong.ui.main.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.contract.ChannelListContract;

import java.util.Map;

public class ChannelListPresenter extends BasePresenter<ChannelListContract.View> implements ChannelListContract.Presenter {
    @Override
    public void getArticle(final String channelCode, final int page) {
        Map map = HttpParamUtil.getParamDeftListMap(page);
        map.put("channelCode", channelCode);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the areaCode key
        // is left out of the request entirely rather than sent blank.
        String currentAreaCode = SPUtils.getInstance().getCurrentAreaCode();
        if (!TextUtils.isEmpty(currentAreaCode)) {
            map.put("areaCode", currentAreaCode);
        }
        // Unlike the credit presenters, this call uses BaseListObserver and the two-argument form
        // of addObservable, with no trailing flag.
        addObservable(getService(ContentApiService.class).getArticle(map),
                new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<ArticleListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<ArticleListBean>> response) {
                        // page is captured as final so each response is applied with the page it
                        // was requested for; a reply for page 3 is passed as page 3 even if a
                        // later page 1 request is already in flight.
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<ArticleListBean>> response) {

                    }
                }, getView()));
    }
}
