/*
 * Shows one deposit's details. init reads the code passed under the "id" extra and asks the
 * presenter for that deposit. The answer arrives in initDepositDetail, which fills the text views
 * and, when payment proof exists, turns it into a picture list.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.picture.PicSelectListBean;
import com.base.util.picture.PictureUtils;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.DepositListDetailBean;
import com.jalriria.tiannong.ui.main.contract.DepositDetailContract;
import com.jalriria.tiannong.ui.main.presenter.DepositDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 存款详情
 */
public class DepositDetailActivity extends BaseLoadActivity<DepositDetailPresenter> implements DepositDetailContract.View {

    /**
     * Deposit code from the launching intent; DepositListActivity puts the row's preStoreCode here
     * under "id".
     */
    private String mPreStoreCode;
    private PictureUtils pictureUtils;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_transfer_time)//转账时间
            TextView mTvTransferTime;

    @Override
    protected void init() {
        // This is null if the caller set no "id" extra, and the value goes to the presenter
        // without a check.
        mPreStoreCode = getIntent().getStringExtra("id");
        mPresenter.getDepositDetail(mPreStoreCode);
    }

    @Override
    protected DepositDetailPresenter createPresenter() {
        return new DepositDetailPresenter();
    }

    @Override
    public void initDepositDetail(DepositListDetailBean bean) {
        // The type label is always the transfer-in text, and the amount gets a plus and yuan sign,
        // so a storeMoney of "200" shows as "+¥200".
        mTvType.setText("转入");
        mTvMoney.setText("+¥" + bean.storeMoney);
        mTvTime.setText(bean.createTime);
        mTvAccount.setText(bean.lastCode);
        mTvName.setText(bean.payerName);
        mTvTransferTime.setText(bean.transferTime);
        // payProof holds a JSON array of image strings; when it is empty or null the picture block
        // is skipped and pictureUtils stays null.
        if (!TextUtils.isEmpty(bean.payProof)) {
            List<String> data = FastJsonUtils.json2List(bean.payProof, String.class);
            List<PicSelectListBean> picData = new ArrayList<>();
            // Each string becomes one PicSelectListBean, keeping the order of the JSON array.
            for (int i = 0; i < data.size(); i++) {
                picData.add(new PicSelectListBean(data.get(i)));
            }
            pictureUtils = new PictureUtils(this, picData, false);

        }

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_deposit_detail;
    }
}
