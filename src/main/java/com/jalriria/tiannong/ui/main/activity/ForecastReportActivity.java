/*
 * Collects a province, city and county, a planted area and a main crop, then opens the forecast
 * report page built from them. Every region request needs the season token that getConfig delivers
 * to initConfigBean, so taps are ignored until it arrives. One shared list and one picker serve
 * all three region levels. mPickerLevel, set when a level is requested, tells onOptionsSelect
 * which fields a choice fills, and choosing a county also loads its crops into the horizontal
 * list.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.HandlerUtil;
import com.base.util.UIUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.ConfigBean;
import com.jalriria.tiannong.ui.main.adapter.ForecastReportAdapter;
import com.jalriria.tiannong.ui.main.contract.ForecastReportContract;
import com.jalriria.tiannong.ui.main.presenter.ForecastReportPresenter;
import com.jalriria.tiannong.ui.main.report.ReportCorpsBean;
import com.jalriria.tiannong.ui.main.report.ReportProvinceBean;
import com.jalriria.tiannong.webview.WebInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预测报告
 */
public class ForecastReportActivity extends BaseLoadActivity<ForecastReportPresenter> implements ForecastReportContract.View, OnOptionsSelectListener {

    @BindView(R.id.tv_provence)
    TextView mTvProvence;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Season token from the config; it stays empty until initConfigBean runs, which blocks region
     * taps.
     */
    private String mToken;

    private ForecastReportAdapter mAdapter;

    private OptionsPickerView mPvOptions;
    /**
     * Reused for every level: each init*Bean call clears it and fills it with the latest province,
     * city or area list before the picker is shown.
     */
    private List<ReportProvinceBean.DataBean> mPikerViewList = new ArrayList<>();

    /**
     * Holds 0, 1 or 2 for province, city or area; it is set at the tap and read when the picker
     * reports a choice.
     */
    private int mPickerLevel = 0;//分别是省，市,区

    private String mProvenceId;
    private String mCityId;
    private String mAreaId;


    @Override
    protected void init() {
        mPresenter.getConfig(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(manager);
        mAdapter = new ForecastReportAdapter();
        mRecycler.setAdapter(mAdapter);

    }


    @OnClick({R.id.tv_provence, R.id.tv_city, R.id.tv_area})
    public void onViewClicked(View view) {
        // Without the token no region request can be made, so the tap does nothing.
        if (TextUtils.isEmpty(mToken)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_provence:
                //选择省
                mPickerLevel = 0;
                mPresenter.getProvince(mToken);
                break;
            case R.id.tv_city:
                //选择市
                if (TextUtils.isEmpty(mProvenceId)) {
                    showErrorInfo("请先选择省地区");
                    return;
                }
                mPickerLevel = 1;
                mPresenter.getCity(mToken, mProvenceId);
                break;
            case R.id.tv_area:
                if (TextUtils.isEmpty(mCityId)) {
                    showErrorInfo("请先选择市地区");
                    return;
                }
                //选择区
                mPickerLevel = 2;
                mPresenter.getArea(mToken, mCityId);
                break;
        }
    }

    private void initPickerView() {
        // The picker is built once and afterwards only given the new list, so later levels reuse
        // the same dialog.
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerBuilder(ForecastReportActivity.this, this).build();
        }
        mPvOptions.setPicker(mPikerViewList);
        mPvOptions.show();
    }


    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes mPikerViewList, which still holds the list that was shown. A new
        // province clears city and area, and a new city clears area, so stale lower choices cannot
        // reach reportClick.
        switch (mPickerLevel) {
            case 0:
                mTvProvence.setText(mPikerViewList.get(options1).regionName);
                mProvenceId = mPikerViewList.get(options1).regionId;
                mCityId = "";
                mTvCity.setText("");
                mAreaId = "";
                mTvArea.setText("");
                break;
            case 1:
                mTvCity.setText(mPikerViewList.get(options1).regionName);
                mCityId = mPikerViewList.get(options1).regionId;
                mAreaId = "";
                mTvArea.setText("");
                break;
            case 2:
                mTvArea.setText(mPikerViewList.get(options1).regionName);
                mAreaId = mPikerViewList.get(options1).regionId;
                // Only a completed area choice requests that area's main crops.
                mPresenter.getFarmCrop(mToken, mAreaId);
                break;
        }
    }

    @Override
    protected ForecastReportPresenter createPresenter() {
        return new ForecastReportPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forecast_report;
    }

    @Override
    public void initConfigBean(ConfigBean bean) {
        mToken = bean.seasonToken;
    }

    /**
     * 获取所有省
     *
     * @param data
     */
    @Override
    public void initProvinceBean(List<ReportProvinceBean.DataBean> data) {
        mPikerViewList.clear();
        mPikerViewList.addAll(data);
        initPickerView();
    }

    /**
     * 获取市列表
     */
    @Override
    public void initCityBean(List<ReportProvinceBean.DataBean> data) {
        mPikerViewList.clear();
        mPikerViewList.addAll(data);
        initPickerView();
    }

    /**
     * 获取区列表
     */
    @Override
    public void initAreaBean(List<ReportProvinceBean.DataBean> data) {
        mPikerViewList.clear();
        mPikerViewList.addAll(data);
        initPickerView();
    }

    /**
     * 主要作物
     *
     * @param list
     */
    @Override
    public void initCorps(List<ReportCorpsBean.DataBean> list) {
        // The adapter update is handed to HandlerUtil instead of being run in place.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewData(list);
            }
        });
    }

    //生成报告
    @OnClick(R.id.tv_report)
    void reportClick() {
        if (TextUtils.isEmpty(mProvenceId)) {
            showErrorInfo("请选择省地区");
            return;
        }
        if (TextUtils.isEmpty(mCityId)) {
            showErrorInfo("请选择市地区");
            return;
        }
        if (TextUtils.isEmpty(mAreaId)) {
            showErrorInfo("请选择县地区");
            return;
        }
        // Only the first selected crop is used; the break skips any later selected ones.
        String corpId = "";
        for (ReportCorpsBean.DataBean bean : mAdapter.getData()) {
            if (bean.isSelect) {
                corpId = bean.cropId;
                break;
            }
        }
        String areaContent = UIUtil.getText(mEtContent);
        // The area text is checked before the crop, so when both are missing the area message
        // shows first.
        if (TextUtils.isEmpty(areaContent)) {
            showErrorInfo("请输入预测面积");
            return;
        }
        if (TextUtils.isEmpty(corpId)) {
            showErrorInfo("请选择主要农作物");
            return;
        }
        // Only the area text is URL-encoded; the token, crop id and region id are appended
        // unchanged, and region_id carries the county id alone.
        WebInfoActivity.startActivity(this, com.base.api.http.HttpUrl.BASE_FORECAST_URL + "/srtShopApi/Seasonknow/forecast?token=" + mToken
                + "&crop_id=" + corpId + "&region_id=" + mAreaId + "&plant_area=" + Uri.encode(areaContent), "预测报告");

    }
}
