/*
 * Collects a soil-test request: name, phone, courier company and tracking number, where the
 * tracking number can be filled in by scanning a code. On submit each field is checked in order,
 * and the first empty one stops the submit with its own error message. Otherwise the values go
 * into the default parameter map and on to the presenter's soilAdd. When the presenter reports
 * success through submitSuccess, this screen closes and the report list opens. The title's right
 * button opens the detail screen.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.contract.TestSoilContract;
import com.jalriria.tiannong.ui.main.presenter.TestSoilPresenter;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class TestSoilActivity extends BaseLoadActivity<TestSoilPresenter> implements TestSoilContract.View {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.titleView)
    TitleView mTitleView;

    /**
     * Request code matched in onActivityResult to pick out the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_soil;
    }

    @Override
    protected void init() {
        mTitleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestSoilActivity.this, TestSoilDetailActivity.class));
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Enables the bar library's keyboard handling so the soft keyboard and the immersive bar
        // do not conflict over the input fields.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected TestSoilPresenter createPresenter() {
        return new TestSoilPresenter();
    }

    @Override
    public void submitSuccess() {
        // finish is called before TestReportActivity starts, so going back from the report list
        // does not return to this filled-in form.
        finish();
        startActivity(new Intent(this, TestReportActivity.class));
    }

    @OnClick(R.id.tv_submit)
    void submitClicked() {
        String name = UIUtil.getText(mEtName);
        if(TextUtils.isEmpty(name)){
            showErrorInfo("请输入姓名");
            return;
        }
        String phone = UIUtil.getText(mEtMobile);
        if(TextUtils.isEmpty(phone)){
            showErrorInfo("请输入手机号码");
            return;
        }
        String companyName = UIUtil.getText(mEtCompanyName);
        if(TextUtils.isEmpty(companyName)){
            showErrorInfo("请输入快递公司名称");
            return;
        }
        String number = UIUtil.getText(mEtNumber);
        if(TextUtils.isEmpty(number)){
            showErrorInfo("请输入快递单号");
            return;
        }

        Map<String, Object> param = HttpParamUtil.getParamDeftMap();
        param.put("userName", name);
        param.put("userPhone", phone);
        param.put("shipName", companyName);
        param.put("shipCode", number);
        mPresenter.soilAdd(param);
    }


    @OnClick(R.id.iv_scan)
    void scanClick(){
        // Camera and storage permissions are requested together. The consumer receives true only
        // when all of them are granted, and only then does the scanner start.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean is) {
                        if(is){
                            Intent intent = new Intent(TestSoilActivity.this, CaptureActivity.class);
                            // The config travels to CaptureActivity under the "zxingConfig" extra.
                            ZxingConfig config = new ZxingConfig();
                            config.setFullScreenScan(false);//是否全屏扫描
                            intent.putExtra("zxingConfig", config);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }else{
                            showErrorInfo("请允许访问相册权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is used, so a cancelled scan leaves the tracking number as it
        // was. The scanned text comes back under "codedContent" and replaces the tracking-number
        // field.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_SCAN:
                    String result = data.getStringExtra("codedContent");
                    mEtNumber.setText(result);
                    break;
            }
        }
    }
}
