/*
 * Collects a deposit request and sends it to payment. The user picks a transfer type from a fixed
 * local list and a product line from dictionary data the presenter loads on demand. The user then
 * enters an amount and an optional or required remark. Each chosen code is stored in the text
 * view's tag and read back by bankClicked, which validates the input and submits it. On success,
 * the payment token goes to the bank app through BankABCCaller, or a download prompt appears if
 * that app is absent. The first onResume after that launch asks the presenter for order status,
 * and paySuccess then opens the deposit history and closes this screen.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.DepositTypeBean;
import com.base.util.HttpParamUtil;
import com.base.util.NumberUtil;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.caller.BankABCCaller;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepositContract;
import com.jalriria.tiannong.ui.mine.presenter.MineDepositPresenter;

import java.util.List;
import java.util.Map;

/**  资金存入
 * */
public class MineDepositActivity extends BaseLoadActivity<MineDepositPresenter> implements MineDepositContract.View, OnOptionsSelectListener, View.OnClickListener {

    private static final int REQUEST_CODE = 1;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_mark)
    EditText mEtMark;

    /**
     * Product lines, fetched on the first name tap and reused after that.
     */
    private List<DictListBean> mDicList;
    private List<DepositTypeBean> mTypeList;
    /**
     * Each picker is built once and reused. The type picker reports to the listener field, and the
     * product picker reports to the activity's own onOptionsSelect.
     */
    private OptionsPickerView mPvOptions, mTypePvOptions;
    /**
     * Order handed to the bank app, queried in onResume.
     */
    private String mOrderId;

    private DialogBuilder mDialogDownLoad;
    /**
     * Set just before the bank app launches and cleared after one query, so status is checked only
     * on the first return.
     */
    private boolean isCheckOrderStatus;

    @Override
    protected MineDepositPresenter createPresenter() {
        return new MineDepositPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_deposit;
    }

    @Override
    protected void init() {
        UIUtil.setEditMoney(mEtMoney);
        UIUtil.setEditEmoji(mEtMark);
        mTitleView.setRightClickListener(this);
        mTypeList = UIUtil.getDepositTypeList(false);
    }

    /**
     * This listener is attached only to the title's right button, so any click opens the deposit
     * detail screen.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MineDepositDetailActivity.class));
    }

    @OnClick(R.id.tv_type)
    void typeClicked(){
        if(mTypePvOptions == null){
            mTypePvOptions = new OptionsPickerBuilder(this, listener).build();
        }
        // The data is set again on every show, so the picker always reflects the current
        // mTypeList.
        mTypePvOptions.setPicker(mTypeList);
        mTypePvOptions.show();
    }

    OnOptionsSelectListener listener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            mTvType.setText(mTypeList.get(options1).transferName);
            // The tag stores the type code and the text shows its name. bankClicked reads the tag,
            // so an untouched field has a null tag.
            mTvType.setTag(mTypeList.get(options1).transferType);
            // Type code "2" makes the remark required. bankClicked enforces the same rule on
            // submit.
            if(mTypeList.get(options1).transferType.equals("2")){
                mEtMark.setHint("必填，请备注账存款金额和还担保款金额分别为多少");
            } else {
                mEtMark.setHint("选填");
            }
        }
    };

    @OnClick(R.id.tv_name)
    void nameClicked(){
        // With no data, this click only starts a fetch, and getDictSuccess shows the picker once
        // the data arrives.
        if(null == mDicList || mDicList.isEmpty()){
            mPresenter.getDictList("Line_Name", true);
        } else {
            initPickerView();
        }
    }

    @Override
    public void getDictSuccess(String requestTypeCode, List<DictListBean> pDataList) {
        this.mDicList = pDataList;
        if(UIUtil.isListNotEmpty(mDicList)){
            initPickerView();
        } else {
            showErrorInfo("暂无可选产品类型");
        }
    }

    private void initPickerView(){
        if(mPvOptions == null){
            mPvOptions = new OptionsPickerBuilder(this, this).build();
        }
        mPvOptions.setPicker(mDicList);
        mPvOptions.show();
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        mTvName.setText(mDicList.get(options1).value);
        // The tag mirrors the displayed value, so a null tag in bankClicked means no product was
        // chosen.
        mTvName.setTag(mDicList.get(options1).value);
    }

    @OnClick(R.id.tv_bank_agriculture)
    void bankClicked(){
        // Checks run in a fixed order: type, product, amount, then remark. The first failure shows
        // its message and returns before any request is sent.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        String type = (String) mTvType.getTag();
        if(TextUtils.isEmpty(type)){
            showErrorInfo("请选择转账类型");
            return;
        }
        map.put("transferType", type);

        String traName = (String) mTvName.getTag();
        if(TextUtils.isEmpty(traName)){
            showErrorInfo("请选择产品类型");
            return;
        }
        map.put("lineName", traName);

        String money = UIUtil.getText(mEtMoney);
        if(TextUtils.isEmpty(money)){
            showErrorInfo("请输入转账金额");
            return;
        }
        // Amounts that convert to zero or less are rejected. For example, "0.00" gives 0 and stops
        // here.
        double dMoney = NumberUtil.stringToDouble(money);
        if(dMoney <= 0){
            showErrorInfo("转账金额格式不正确");
            return;
        }
        map.put("amount", dMoney);

        String remark = UIUtil.getText(mEtMark);
        // type cannot be empty here, because the earlier check would have returned.
        if(type.equals("2") && TextUtils.isEmpty(remark)){
            showErrorInfo("请填写备注");
            return;
        }
        // The remark is sent only when the user entered one.
        if(!TextUtils.isEmpty(remark)){
            map.put("remark", remark);
        }

        mPresenter.transferSubmit(map);
    }

    @Override
    public void submitSuccess(OrderPayBean orderPayBean) {
        String notifyUrl = "com.jalriria.tiannong.ui.mine.activity.MineDepositActivity";
        if(BankABCCaller.isBankABCAvaiable(this)){
            if(TextUtils.isEmpty(orderPayBean.paymentUrl)){
                showErrorInfo("调起农行支付失败");
                return;
            }
            isCheckOrderStatus = true;
            mOrderId = orderPayBean.orderId;
            // The token passed on is everything after the first "TOKEN=". indexOf plus 6 skips the
            // marker itself, so "...?TOKEN=abc" passes "abc".
            BankABCCaller.startBankABC(this, "com.jalriria.tiannong", notifyUrl, "pay", orderPayBean.paymentUrl.substring(orderPayBean.paymentUrl.indexOf("TOKEN=") + 6));
        }else{
            // The dialog is built once and shown again on later failures.
            if(mDialogDownLoad == null){
                mDialogDownLoad = DialogBuilder.create(this)
                        .setDialogType(false)
                        .setMessage("检测到您尚未安装农行掌银APP，是否前往下载？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.bankabc");
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                            }
                        }).build();
            }
            mDialogDownLoad.show();
        }
    }

    @Override
    public void paySuccess() {
        startActivity(new Intent(this, MineDepositDetailActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isCheckOrderStatus){
            // Runs on the return from the bank app. The presenter is expected to call paySuccess
            // when the order is confirmed.
            mPresenter.transferQuery(mOrderId);
            isCheckOrderStatus = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying REQUEST_CODE and RESULT_OK update the product label. The tag is
        // not changed here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            mTvName.setText(name);
        }
    }
}
