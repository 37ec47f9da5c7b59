/*
 * Collects a deposit form (transfer proof picture, amount, account digits, payer name and transfer
 * date) and submits it in two steps. submitClick checks the fields and asks the presenter to
 * upload the pictures. uploadSuccess then builds the request map from the current field values and
 * calls depositAdd. depositAddSuccess sets RESULT_OK and closes, which tells DepositActivity to
 * reload. Picture picking goes through PictureHorizontalUtils, which gets its results forwarded
 * from onActivityResult.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.DateUtil;
import com.base.util.HttpParamUtil;
import com.base.util.InputMethodUtil;
import com.base.util.UIUtil;
import com.base.util.picture.PictureHorizontalUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.contract.DepositAddContract;
import com.jalriria.tiannong.ui.main.presenter.DepositAddPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class DepositAddActivity extends BaseLoadActivity<DepositAddPresenter> implements DepositAddContract.View,
        OnTimeSelectListener {

    @BindView(R.id.et_money)
    EditText mEtMoney;

    @BindView(R.id.et_account)
    EditText mEtAccount;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Built on the first date-field click and reused, so a later show keeps the last chosen date.
     */
    private TimePickerView mPickerView;
    private PictureHorizontalUtils mPictureUtils;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_deposit_add;
    }

    @Override
    protected void init() {
        // Must exist before any result arrives, since onActivityResult calls it without a null
        // check.
        mPictureUtils = new PictureHorizontalUtils(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whatever their request code, so the picture helper decides which
        // ones are its own.
        mPictureUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected DepositAddPresenter createPresenter() {
        return new DepositAddPresenter();
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_submit)
    void submitClick() {
        // Checks run in this order and only the first failure is shown, so the picture is asked
        // for before any text field.
        if (mPictureUtils.getPicStringList().isEmpty()) {
            showErrorInfo("请选择转账凭证");
        } else if (TextUtils.isEmpty(UIUtil.getText(mEtMoney))) {
            showErrorInfo("请输入转入账存款金额");
        } else if (TextUtils.isEmpty(UIUtil.getText(mEtAccount))) {
            showErrorInfo("请输入付款人账号后四位");
        } else if (TextUtils.isEmpty(UIUtil.getText(mEtName))) {
            showErrorInfo("请输入付款人姓名");
        } else if (TextUtils.isEmpty(UIUtil.getText(mTvTime))) {
            showErrorInfo("请选择转账时间");
        } else {
            //上传图片
            mPresenter.uploadPicture(mPictureUtils.getPicStringList(), true);
        }
    }

    @Override
    public void uploadSuccess(String image) {
        // Field values are read now, so edits made while the upload runs are sent; the image
        // string from the presenter goes in as payProof.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("storeMoney", UIUtil.getText(mEtMoney));
        map.put("lastCode", UIUtil.getText(mEtAccount));
        map.put("payerName", UIUtil.getText(mEtName));
        map.put("transferTime", UIUtil.getText(mTvTime));
        map.put("payProof", image);
        mPresenter.depositAdd(map);
    }

    @Override
    public void depositAddSuccess() {
        // showErrorInfo is also used to show the success message.
        showErrorInfo("操作成功");
        // The result must be set before finish so that DepositActivity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 时间选择器
     */
    private void showTimePickerView() {
        if (mPickerView == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            // Dates can be picked from January 1, 2019 to December 31, 2099, and the picker opens
            // on today.
            startDate.set(2019, Calendar.JANUARY, 1);
            endDate.set(2099, Calendar.DECEMBER, 31);
            mPickerView = new TimePickerBuilder(this, this)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("请选择日期")
                    .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
        }
        mPickerView.show();
    }

    @OnClick(R.id.tv_time)
    void timeClick() {
        //时间选择器
        InputMethodUtil.hideSoftInputMethod(this);
        showTimePickerView();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // DateUtil formats the text, and that text is sent as transferTime without further
        // parsing.
        mTvTime.setText(DateUtil.getTime(date));
    }
}
