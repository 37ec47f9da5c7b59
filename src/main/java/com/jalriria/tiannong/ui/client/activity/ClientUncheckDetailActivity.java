/*
 * Loads one client's review record by the "id" extra and shows it, and lets the reviewer pass or
 * refuse it. initClientDetail fills every section from a ClientDetailBean and keeps it in
 * mDetailBean, which the click handlers read. Passing sends checkStatus 1 and refusing sends
 * checkStatus -1 with a comment, both through checkClientDetail. On success the detail is reloaded
 * and RESULT_OK is set, so the list screen reloads too. The title's right button opens
 * ClientAddActivity for records with status -1 or 3, and an OK result from it also reloads the
 * detail.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.FastJsonUtils;
import com.base.util.GlideUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.base.util.photoview.PhotoViewPop;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.adapter.ClientUncheckFlowAdapter;
import com.jalriria.tiannong.ui.client.adapter.ClientUncheckUnPassAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.contract.ClientUncheckDetailContract;
import com.jalriria.tiannong.ui.client.pop.ClientCheckRefusePop;
import com.jalriria.tiannong.ui.client.presenter.ClientUncheckDetailPresenter;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.List;
import java.util.Map;

/**
 * description: 客户审核详情
 */
public class ClientUncheckDetailActivity extends BaseLoadActivity<ClientUncheckDetailPresenter> implements ClientUncheckDetailContract.View, View.OnClickListener {

    /**
     * Used only for the ClientAddActivity edit launch and its result check.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.titleView)
    TitleView           mTitleView;
    @BindView(R.id.tv_name)
    TextView            mTvName;
    @BindView(R.id.tv_mobile)
    TextView            mTvMobile;
    @BindView(R.id.ll_address)
    LinearLayout        mLlAddress;
    @BindView(R.id.tv_address)
    TextView            mTvAddress;
    @BindView(R.id.ll_area)
    LinearLayout        mLlArea;
    @BindView(R.id.ll_square)
    LinearLayout        mLlSquare;
    @BindView(R.id.ll_corps)
    LinearLayout        mLlCorps;
    @BindView(R.id.tv_corps)
    TextView            mTvCorps;
    @BindView(R.id.ll_license)
    LinearLayout        mLlLicense;
    @BindView(R.id.iv_license)
    RoundCornerImageView         mIvLicense;
    @BindView(R.id.ll_card)
    LinearLayout        mLlCard;
    @BindView(R.id.iv_card_front)
    RoundCornerImageView         mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView         mIvCardBack;
    @BindView(R.id.ll_bottom)
    LinearLayout        mLlBottom;
    @BindView(R.id.recycler)
    RecyclerView        mRecycler;
    @BindView(R.id.tv_type)
    TextView            mTvType;
    @BindView(R.id.tv_area)
    TextView            mTvArea;
    @BindView(R.id.tv_status)
    TextView            mTvStatus;
    @BindView(R.id.ll_history)
    LinearLayout        mLlHistory;
    @BindView(R.id.recycler_history)
    RecyclerView        mRecyclerHistory;
    @BindView(R.id.tv_history_number)
    TextView            mTvHistoryNumber;
    @BindView(R.id.tv_square)
    TextView            mTvSquare;
    @BindView(R.id.tv_submit_name)
    TextView            tvSubmitName;
    @BindView(R.id.tv_submit_time)
    TextView            tvSubmitTime;


    /**
     * Lists procedureLogs, the review steps.
     */
    private ClientUncheckFlowAdapter mFlowAdapter;
    /**
     * Lists unPassLogs, the history of failed reviews.
     */
    private ClientUncheckUnPassAdapter   mUnPassAdapter;

    private String             mUserId;
    /**
     * Stays null until the first initClientDetail call, and the click handlers return early while
     * it is null.
     */
    private ClientDetailBean   mDetailBean;

    /**
     * Built on first use and reused on later taps.
     */
    private DialogBuilder           mDialogPass;
    private ClientCheckRefusePop    mPopRefuse;


    @Override
    protected ClientUncheckDetailPresenter createPresenter() {
        return new ClientUncheckDetailPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_client_uncheck_detail;
    }

    @Override
    protected void init() {
        // The same id is used both to load the detail and as the "id" parameter of pass and refuse
        // requests.
        mUserId = getIntent().getStringExtra("id");

        mPresenter.getClientDetail(mUserId);

        initFlowRecycler();

        mTitleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean == null) {
                    return;
                }
                // Editing is offered only for statuses -1 and 3, which matches the "编辑" right text
                // set in initClientDetail; for other statuses the button text is empty and taps do
                // nothing.
                if (mDetailBean.checkStatus == -1 || mDetailBean.checkStatus == 3) {
                    Intent intent = new Intent(ClientUncheckDetailActivity.this, ClientAddActivity.class);
                    intent.putExtra("bean", mDetailBean);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    private void initFlowRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFlowAdapter = new ClientUncheckFlowAdapter();
        mRecycler.setAdapter(mFlowAdapter);

        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        mUnPassAdapter = new ClientUncheckUnPassAdapter();
        mRecyclerHistory.setAdapter(mUnPassAdapter);
    }

    @Override
    public void initClientDetail(ClientDetailBean result) {
        mDetailBean = result;

        // A status outside -1 to 3 matches no case, so the title and status text keep their
        // previous values.
        switch (result.checkStatus) {
            case -1:
                //不通过
                mTitleView.setMiddleText("待审核");
                mTvStatus.setText("未通过审核");
                break;
            case 0:
                mTitleView.setMiddleText("待审核");
                mTvStatus.setText("待大区经理审核");
                break;
            case 1:
            case 2:
                mTitleView.setMiddleText("待审核");
                mTvStatus.setText("待其他部门审核");
                break;
            case 3:
                //已审核通过
                mTitleView.setMiddleText("已审核");
                mTvStatus.setText("审核通过");
                break;
        }

        if (mDetailBean.checkStatus == -1 || mDetailBean.checkStatus == 3) {
            mTitleView.setRightText("编辑");
        } else {
            mTitleView.setRightText("");
        }

        mTvName.setText(result.userName);
        tvSubmitName.setText(result.submiter);
        tvSubmitTime.setText(result.submitTime);
        mTvMobile.setText(result.phone);

        // Crop names are joined with "、", for example crops A and B give "A、B"; a null or empty
        // crop list gives empty text.
        StringBuilder         corps   = new StringBuilder();

        // "idType1" shows the full address including areaInfo; "idType2" and every other value
        // show the area without areaInfo, plus square and crops. identity must not be null,
        // because switching on a null String throws NullPointerException.
        switch (result.identity) {
            case "idType1":
                //经销商
                mLlAddress.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.GONE);
                mLlSquare.setVisibility(View.GONE);
                mLlCorps.setVisibility(View.GONE);
                mTvAddress.setText(result.province + result.city + result.district + result.areaInfo);
                mTvType.setText("经销商");

                break;
            case "idType2":
                //电商代表
                mLlAddress.setVisibility(View.GONE);
                mLlArea.setVisibility(View.VISIBLE);
                mLlSquare.setVisibility(View.VISIBLE);
                mLlCorps.setVisibility(View.VISIBLE);

                mTvArea.setText(result.province + result.city + result.district);
                mTvSquare.setText(result.square);
                if (result.crops != null) {
                    for (int i = 0; i < result.crops.size(); i++) {
                        if (corps.length() > 0) {
                            corps.append("、");
                        }
                        corps.append(result.crops.get(i).cropName);
                    }
                }
                mTvCorps.setText(corps.toString());


                mTvType.setText("电商代表");
                break;
            default:
                //合作社大户
                mLlAddress.setVisibility(View.GONE);
                mLlArea.setVisibility(View.VISIBLE);
                mLlSquare.setVisibility(View.VISIBLE);
                mLlCorps.setVisibility(View.VISIBLE);

                mTvArea.setText(result.province + result.city + result.district);
                mTvSquare.setText(result.square);
                if (result.crops != null) {
                    for (int i = 0; i < result.crops.size(); i++) {
                        if (corps.length() > 0) {
                            corps.append("、");
                        }
                        corps.append(result.crops.get(i).cropName);
                    }
                }
                mTvCorps.setText(corps.toString());


                mTvType.setText("合作社大户");

                break;
        }

        //营业执照
        if (!TextUtils.isEmpty(result.licensePics)) {
            mLlLicense.setVisibility(View.VISIBLE);
            List<String> list = FastJsonUtils.json2List(result.licensePics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                GlideUtils.loadImage(list.get(0), mIvLicense);
            }
        } else {
            mLlLicense.setVisibility(View.GONE);
        }


        //身份证
        if (!TextUtils.isEmpty(result.cardPics)) {
            mLlCard.setVisibility(View.VISIBLE);

            List<String> list = FastJsonUtils.json2List(result.cardPics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                GlideUtils.loadImage(list.get(0), mIvCardFront);
                if (list.size() > 1) {
                    GlideUtils.loadImage(list.get(1), mIvCardBack);
                }
            }
        } else {
            mLlCard.setVisibility(View.GONE);
        }


        // The pass/refuse bar appears only when UIUtil.isClientSell() is true and the status is 0,
        // so after a pass or refuse the reload hides it.
        if (UIUtil.isClientSell() && mDetailBean.checkStatus == 0) {
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            mLlBottom.setVisibility(View.GONE);
        }

        // The header shows the log count, for example two logs give "审核不通过历史记录（2）".
        if (UIUtil.isListNotEmpty(mDetailBean.unPassLogs)) {
            mLlHistory.setVisibility(View.VISIBLE);
            mUnPassAdapter.setNewData(mDetailBean.unPassLogs);
            mTvHistoryNumber.setText("审核不通过历史记录（" + mDetailBean.unPassLogs.size() + "）");
        } else {
            mLlHistory.setVisibility(View.GONE);
        }

        // Data is replaced only when the list is non-empty, so an empty list after a reload leaves
        // the earlier rows in place.
        if (UIUtil.isListNotEmpty(mDetailBean.procedureLogs)) {
            mFlowAdapter.setNewData(mDetailBean.procedureLogs);
        }
    }

    @OnClick({R.id.iv_card_back, R.id.iv_card_front, R.id.iv_license})
    public void onViewClicked(View view) {
        if (mDetailBean == null) {
            return;
        }

        // Each case parses the stored JSON again; the back image uses the same rule as
        // initClientDetail and needs at least two entries.
        List<String> list;
        switch (view.getId()) {
            case R.id.iv_license:
                //营业执照
                if (TextUtils.isEmpty(mDetailBean.licensePics)) {
                    return;
                }
                list = FastJsonUtils.json2List(mDetailBean.licensePics, String.class);
                if (UIUtil.isListNotEmpty(list)) {
                    PhotoViewPop.showPhotoView(this, list.get(0));
                }
                break;
            case R.id.iv_card_front:
                if (TextUtils.isEmpty(mDetailBean.cardPics)) {
                    return;
                }
                list = FastJsonUtils.json2List(mDetailBean.cardPics, String.class);
                if (UIUtil.isListNotEmpty(list)) {
                    PhotoViewPop.showPhotoView(this, list.get(0));
                }
                break;
            case R.id.iv_card_back:
                if (TextUtils.isEmpty(mDetailBean.cardPics)) {
                    return;
                }
                list = FastJsonUtils.json2List(mDetailBean.cardPics, String.class);
                if (UIUtil.isListNotEmpty(list)) {
                    if (list.size() > 1) {
                        PhotoViewPop.showPhotoView(this, list.get(1));
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_pass, R.id.tv_refuse})
    public void checkClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                passDialog();
                break;
            case R.id.tv_refuse:
                // The popup gets this activity as its click listener, so its tv_ok button reaches
                // onClick below.
                if (mPopRefuse == null) {
                    mPopRefuse = new ClientCheckRefusePop(this, this);
                }
                mPopRefuse.showPopupWindow();
                break;
        }
    }

    private void passDialog() {
        // The positive listener reads mUserId when tapped, so reusing the dialog still sends the
        // current id.
        if (mDialogPass == null) {
            mDialogPass = DialogBuilder.create(this).setDialogType(false)
                    .setMessage("确定通过审核吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Map<String, Object> map = HttpParamUtil.getParamDeftMap();
                            map.put("id", mUserId);
                            // 1 marks a pass, while the refuse path sends -1.
                            map.put("checkStatus", 1);

                            mPresenter.checkClientDetail(map);
                        }
                    }).build();
        }
        mDialogPass.show();
    }

    @Override
    public void onClick(View v) {
        //不通过理由弹窗
        if (v.getId() == R.id.tv_ok) {
            // The OK button belongs to the popup, so nothing can be sent before the popup exists.
            if (mPopRefuse == null) {
                return;
            }
            String remark = mPopRefuse.getCheckComment();
            // An empty reason shows an error and leaves the popup open, and no request is sent.
            if (TextUtils.isEmpty(remark)) {
                showErrorInfo("请输入不通过理由");
                return;
            }

            mPopRefuse.dismiss();

            Map<String, Object> map = HttpParamUtil.getParamDeftMap();
            map.put("id", mUserId);
            map.put("checkStatus", -1);
            map.put("checkComment", remark);
            // Sends -1 together with the reason as checkComment.
            mPresenter.checkClientDetail(map);

        }
    }

    @Override
    public void checkClientDetailSuccess() {
        // The reload refreshes the status text and the bottom bar, and setResult makes the list
        // screen reload when this screen closes.
        mPresenter.getClientDetail(mUserId);

        setResult(RESULT_OK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result from the edit screen: a saved edit reloads the detail and passes
        // RESULT_OK on to the caller.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mPresenter.getClientDetail(mUserId);
            setResult(RESULT_OK);
        }
    }
}
