/*
 * Home screen list fragment that works out the current area, saves it and reloads the page for it.
 * The area comes from the city dialog, from a location fix, or, when the fix fails, from the login
 * profile. The paths that find an area code store it through SPUtils, pass the area names to
 * HomeHelper and call initLoadData. onLoad then hands HomeHelper and the area code to
 * HomePresenter and asks for config. The presenter's results come back through getArticleSuccess
 * and initConfigBean.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseListFragment;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.SearchView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.ConfigBean;
import com.jalriria.tiannong.ui.goods.activity.GoodsListActivity;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.contract.HomeContract;
import com.jalriria.tiannong.ui.main.helper.HomeHelper;
import com.jalriria.tiannong.ui.main.presenter.HomePresenter;
import com.jalriria.tiannong.util.LocationUtils;
import com.jalriria.tiannong.view.city.CityUtil;
import com.jalriria.tiannong.view.city.ISelectAble;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseListFragment<HomePresenter> implements HomeContract.View, CityUtil.CitySelectedListener, LocationUtils.LocationListener {
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.query)
    SearchView mQuery;
    @BindView(R.id.view)
    View mView;

    private CityUtil mCityUtil;
    private String mAreaCode;
    /**
     * Assigned in getAdapter and shared with HomeHelper, which fills it with the module data.
     */
    private HomeEmptyAdapter mAdapter;
    private HomeHelper mHomeHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        initImmersionBar();
        //设置不可获取焦点
        mQuery.setFocusable(false);

        // HomeHelper receives whatever mAdapter holds at this moment, so getAdapter must already
        // have run for the helper to get the real adapter.
        mHomeHelper = new HomeHelper(mActivity, mAdapter);
        //城市工具
        mCityUtil = new CityUtil(mActivity);
        //定位工具
        new LocationUtils(mActivity, this);
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeEmptyAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        //加载每个模块的数据
        mPresenter.initHelper(mHomeHelper, mAreaCode);
        //加载配置信息
        mPresenter.getConfig(false);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @OnClick(R.id.tv_address)
    void addressClick() {
        mCityUtil.showCityDialog(this);
    }

    /** 地址选择回调 */
    @Override
    public void onAddressCitySelected(ArrayList<ISelectAble> selectAbleList) {
        // The list needs at least three entries. The third entry's id becomes the area code, so an
        // id of 110101 gives "110101". The second and third names go to HomeHelper.
        mAreaCode = "" + selectAbleList.get(2).getId();
        mTvAddress.setText(selectAbleList.get(2).getName());
        SPUtils.getInstance().setCurrentAreaCode(mAreaCode);
        //请求地区控件数据
        mHomeHelper.initAreaData(selectAbleList.get(1).getName(), selectAbleList.get(2).getName());
        initLoadData();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Handles a location fix the same way as a dialog choice, with the fix's ad code and
        // district taking the place of the third entry.
        mAreaCode = aMapLocation.getAdCode();
        mTvAddress.setText(aMapLocation.getDistrict());
        SPUtils.getInstance().setCurrentAreaCode(mAreaCode);
        //请求地区控件数据
        mHomeHelper.initAreaData(aMapLocation.getCity(), aMapLocation.getDistrict());
        initLoadData();
    }

    @Override
    public void onLocationFailed() {
        //定位失败时，已登录且非销售端则使用登录信息中的地区
        if (SPUtils.getInstance().isLogin()) {
            // Sell-side and logged-out users get empty area names, and mAreaCode keeps its earlier
            // value, possibly null, for the reload below.
            if (UIUtil.isSell()) {
                mHomeHelper.initAreaData("", "");
            } else {
                mAreaCode = SPUtils.getInstance().getAreaCode();
                if (mTvAddress != null) {
                    mTvAddress.setText(SPUtils.getInstance().getArea());
                }
                SPUtils.getInstance().setCurrentAreaCode(mAreaCode);
                //请求地区控件数据
                mHomeHelper.initAreaData(SPUtils.getInstance().getCity(), SPUtils.getInstance().getArea());

            }
        } else {
            mHomeHelper.initAreaData("", "");
        }
        // Every branch ends by reloading, so the home list still loads after a failed fix.
        initLoadData();
    }

    /** 获取文章 */
    @Override
    public void getArticleSuccess(String type, List<ArticleListBean> data) {
        // Each article type string sends its list to one HomeHelper module; any other type is
        // dropped.
        switch (type) {
            case "LJSJNXZT":
                mHomeHelper.intChannelData(data);
                break;
            case "QYGG":
                //企业公告
                mHomeHelper.initSellNoticeData(data);
                break;
            case "XSJN":
                //销售技能
                mHomeHelper.initSellSkillData(data);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.query)
    void queryClick() {
        // The search view was made unfocusable in initData, so a tap opens the goods list instead
        // of starting text entry.
        GoodsListActivity.startActivity(mActivity);
    }

    @Override
    protected void userVisible() {
        initImmersionBar();
    }

    /**
     * Runs from initData and again from userVisible, so the status bar style is reapplied each
     * time the page is shown. It does nothing while there is no activity.
     */
    private void initImmersionBar() {
        if (mActivity == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Makes room for the status bar on mView, so the header sits below it.
        ImmersionBar.setTitleBar(this, mView);
    }

    /** 配置信息回调 */
    @Override
    public void initConfigBean(ConfigBean configBean) {
        // A null config is ignored. The hint is set even when the keyword is empty, but stored
        // values are only overwritten by non-empty ones, so earlier values survive a blank field;
        // payExpiration is always written.
        if (configBean != null) {
            mQuery.setHint(configBean.keyword);
            if (!TextUtils.isEmpty(configBean.keyword)) {
                SPUtils.getInstance().setHotSearch(configBean.keyword);
            }

            if (!TextUtils.isEmpty(configBean.aboutTn)) {
                SPUtils.getInstance().setSETAbout(configBean.aboutTn);
            }

            if (!TextUtils.isEmpty(configBean.seasonToken)) {
                SPUtils.getInstance().setSETToken(configBean.seasonToken);
            }
            if (!TextUtils.isEmpty(configBean.seasonHost)){
                SPUtils.getInstance().setTestUrl(configBean.seasonHost);
            }
            SPUtils.getInstance().setPayExpiration(configBean.payExpiration);
        }
    }


}
