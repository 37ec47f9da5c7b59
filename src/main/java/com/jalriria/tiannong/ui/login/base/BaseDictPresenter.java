/*
 * Provides shared network calls that screen presenters reuse by extending it: verification code,
 * dictionary lists, articles, favourites, delivery channels and config. Each method builds a
 * parameter map from the default map and hands the request with a BaseObserver to addObservable.
 * On success it forwards the payload only if the view implements the matching callback interface.
 * The view is read when the request is made, not when it returns. The only state of its own is the
 * countdown timer that getCode starts, which onDestroy must cancel.
 */
package com.jalriria.tiannong.ui.login.base;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.bean.ConfigBean;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.login.base.view.BaseArticleView;
import com.jalriria.tiannong.ui.login.base.view.BaseCollectView;
import com.jalriria.tiannong.ui.login.base.view.BaseConfigView;
import com.jalriria.tiannong.ui.login.base.view.BaseDeliverFailView;
import com.jalriria.tiannong.ui.login.base.view.BaseDeliverView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;
import com.jalriria.tiannong.ui.login.base.view.BaseGetCodeView;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;

import java.util.List;
import java.util.Map;

public class BaseDictPresenter<V extends ShowLoadView> extends BaseUploadDataPresenter<V> implements BaseDictContract.Presenter {


    /**
     * Created on the first successful code request and reused afterwards; it becomes null again
     * after onDestroy.
     */
    private CountDownTimer mTimer;

    /*获取验证码*/
    public void getCode(String phone, int loginType, final TextView tvGetCode) {
        // The view is read once here, and the callbacks test this instance; tvGetCode is captured
        // for the countdown.
        ShowLoadView view = getView();
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", phone);
        map.put("loginType", loginType);
        addObservable(getService(AppApiService.class).getCode(map)
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        // Only success starts the countdown, so a failed request leaves the button
                        // text as it was. The timer is built once and bound to the first tvGetCode
                        // passed in, so later calls with a different TextView still update the
                        // first one.
                        if (mTimer == null) {
                            // Runs for 60 seconds and ticks each second. onTick gets the remaining
                            // milliseconds, so 45300 shows as 45s through integer division.
                            mTimer = new CountDownTimer(1000 * 60, 1000) {
                                //计时过程
                                @Override
                                public void onTick(long l) {
                                    //每隔countDownInterval毫秒会回调一次onTick()方法
                                    view.showErrorInfo("验证码已发送，请注意查收！");
                                    tvGetCode.setText(l / 1000 + "s");
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the button label once the minute is up.
                                    tvGetCode.setText("获取验证码");
                                }
                            };

                        }
                        mTimer.start();
                        // Views that do not implement BaseGetCodeView still get the countdown, but
                        // no success callback.
                        if (view instanceof BaseGetCodeView) {
                            ((BaseGetCodeView) view).getCodeSuccess();
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<String> data) {
                    }
                }, getView()), true);
    }

    /**
     * The owning screen must call this on teardown, or the timer keeps ticking and writing to the
     * TextView. Clearing the field lets a later getCode build a fresh timer.
     */
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 字典表
     */
    public void getDictList(String dictType, boolean showLoading) {
        ShowLoadView view = getView();
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("dictType", dictType);
        // The dictType is passed back to getDictSuccess, so a view that loads several dictionaries
        // can tell which list arrived. Failures reach no view callback.
        addObservable(getService(AppApiService.class).dictList(map)
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<DictListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DictListBean>> data) {
                        if (view instanceof BaseDictView) {
                            ((BaseDictView) view).getDictSuccess(dictType, data.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<DictListBean>> data) {
                    }
                }, getView()), showLoading);
    }

    /**
     * 获取文章列表
     */
    public void getArticle(final String channelCode, int current, int size) {
        ShowLoadView view = getView();

        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("channelCode", channelCode);
        map.put("current", current);
        map.put("size", size);

        // The stored area code narrows the list only when one is set. An empty or missing code
        // sends no areaCode key at all.
        String currentAreaCode = SPUtils.getInstance().getCurrentAreaCode();

        if (!TextUtils.isEmpty(currentAreaCode)) {
            map.put("areaCode", currentAreaCode);
        }

        // Uses the addObservable overload without a loading flag, unlike the other calls here.
        // Only the page's records reach the view, not its paging totals, and channelCode is passed
        // back so channels can be told apart.
        addObservable(getService(ContentApiService.class).getArticle(map)
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<ArticleListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<ArticleListBean>> data) {
                        if (view instanceof BaseArticleView) {
                            ((BaseArticleView) view).getArticleSuccess(channelCode, data.data.records);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<ArticleListBean>> data) {
                    }
                }, getView()));
    }

    /**
     * Shorthand that sets the page size to 10.
     */
    public void getArticle(final String channelCode, int current) {
        getArticle(channelCode, current, 10);
    }

    /**
     * 添加收藏
     */
    public void addCollect(String relationId, int type) {
        ShowLoadView view = getView();
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("type", type);
        map.put("relationId", relationId);
        // relationId and type together identify the favourited item. The success callback carries
        // no data, so the view must track which item it changed.
        addObservable(getService(ContentApiService.class).collectAdd(map)
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if (view instanceof BaseCollectView) {
                            ((BaseCollectView) view).addCollectSuccess();
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<String> data) {
                    }
                }, getView()), true);
    }

    /**
     * 取消收藏
     */
    public void deleteCollect(String relationId, int type) {
        ShowLoadView view = getView();
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("type", type);
        map.put("relationId", relationId);
        // Mirrors addCollect with the same two parameters and differs only in the endpoint and the
        // callback.
        addObservable(getService(ContentApiService.class).collectDeleteOne(map)
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if (view instanceof BaseCollectView) {
                            ((BaseCollectView) view).deleteCollectSuccess();
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<String> data) {
                    }
                }, getView()), true);
    }


    /**
     * 获取投放渠道
     */
    public void getDeliverList(boolean showLoading, final TextView tvRefresh) {
        ShowLoadView view = getView();
        // Sends no parameters. The optional tvRefresh is hidden on success and shown on failure,
        // so a screen's refresh control appears only after a failed load.
        addObservable(getService(AppApiService.class).deliverList()
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<DeliverListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DeliverListBean>> data) {
                        if (tvRefresh != null) {
                            tvRefresh.setVisibility(View.GONE);
                        }
                        if (view instanceof BaseDeliverView) {
                            ((BaseDeliverView) view).intDeliverData(data.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<DeliverListBean>> data) {
                        if (tvRefresh != null) {
                            tvRefresh.setVisibility(View.VISIBLE);
                        }
                        // Failure is reported to a separate interface, so a view may handle
                        // success without handling failure, or the reverse.
                        if (view instanceof BaseDeliverFailView) {
                            ((BaseDeliverFailView) view).intDeliverFail();
                        }
                    }
                }, getView()), showLoading);
    }

    /**
     * Loads the app configuration and passes it to views that implement BaseConfigView;
     * showLoading is forwarded to addObservable as in getDictList.
     */
    public void getConfig(boolean showLoading) {
        ShowLoadView view = getView();
        addObservable(getService(ContentApiService.class).getConfig()
                , new BaseObserver<>(new BaseObserveResponse<BaseResponse<ConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ConfigBean> data) {
                        if (view instanceof BaseConfigView) {
                            ((BaseConfigView) view).initConfigBean(data.data);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<ConfigBean> data) {
                    }
                }, getView()), showLoading);
    }
}
