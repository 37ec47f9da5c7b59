/*
 * Runs the sign-up screen. It checks the mobile number, verification code, the two password
 * entries and an optional invite code, packs them into a parameter map and passes that map to the
 * presenter's preRegister. The presenter answers through the contract callbacks. These either
 * finish with RESULT_OK, open AddInfoActivity with the map, or show an identity picker whose
 * choice is added to the map and sent again. Results from AddInfoActivity and the QR scanner come
 * back through onActivityResult, told apart by the two request codes.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.base.activity.BaseLoadActivity;
import com.base.bean.UserInfoBean;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.base.SerializableMap;
import com.jalriria.tiannong.ui.login.contract.RegisterContract;
import com.jalriria.tiannong.ui.login.pop.ChooseIdentityPop;
import com.jalriria.tiannong.ui.login.presenter.RegisterPresenter;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseLoadActivity<RegisterPresenter> implements RegisterContract.View, OnClickableSpanListener, ChooseIdentityPop.OnIdentityClickListener {

    /**
     * Request code for AddInfoActivity; it must differ from REQUEST_CODE_SCAN so onActivityResult
     * can tell the two results apart.
     */
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CODE_SCAN = 2;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_again_psd)
    EditText mEtAgainPsd;
    @BindView(R.id.et_scan)
    EditText mEtScan;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    /**
     * Null until the first identity choice, then created once and reused for later choices.
     */
    private ChooseIdentityPop mChooseIdentityPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Builds the agreement sentence from plain text and two clickable blue units; tag 0 marks
        // the user agreement and tag 1 the privacy policy, and onClick maps each tag to a page.
        SimplifySpanBuild builder = new SimplifySpanBuild("注册即同意");
        builder.append(new SpecialTextUnit("《用户协议》", UIUtil.getColor(R.color.def_blue)).setClickableUnit(new SpecialClickableUnit(mTvAgree,this).setTag(0)));
        builder.append("和");
        builder.append(new SpecialTextUnit("《隐私政策》", UIUtil.getColor(R.color.def_blue)).setClickableUnit(new SpecialClickableUnit(mTvAgree,this).setTag(1)));
        mTvAgree.setText(builder.build());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @OnClick(R.id.tv_code)
    void codeClick(){
        // Only emptiness is checked here; the mobile string and the code TextView go straight to
        // the presenter.
        String mobile = UIUtil.getText(mEtMobile);
        if(TextUtils.isEmpty(mobile)){
            showErrorInfo("请输入手机号");
            return;
        }
        mPresenter.getCode(mobile,0,mTvCode);
    }

    @OnClick(R.id.iv_scan)
    void scanClick(){
        // The scanner opens only when RxPermissions reports true, which it does only if both
        // camera and storage are granted.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    Intent intent = new Intent(RegisterActivity.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    // The scan config is passed under the zxingConfig extra; the decoded text
                    // comes back under codedContent, which onActivityResult reads.
                    config.setFullScreenScan(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }else {
                    showErrorInfo("请允许访问相册权限");
                }
            }
        });
    }

    @OnClick(R.id.tv_login)
    void loginClick(){
        finish();
    }

    @OnClick(R.id.tv_register)
    void registerClick(){
        // Fields are checked in screen order, and the first empty one stops the method with its
        // own message, so at most one error shows per tap.
        String mobile = UIUtil.getText(mEtMobile);
        if(TextUtils.isEmpty(mobile)){
            showErrorInfo("请输入手机号");
            return;
        }
        String code = UIUtil.getText(mEtCode);
        if(TextUtils.isEmpty(code)){
            showErrorInfo("请输入验证码");
            return;
        }
        String psd = UIUtil.getText(mEtPsd);
        if(TextUtils.isEmpty(psd)){
            showErrorInfo("请输入新密码");
            return;
        }
        String againPsd = UIUtil.getText(mEtAgainPsd);
        if(TextUtils.isEmpty(againPsd)){
            showErrorInfo("请再次输入密码");
            return;
        }
        // Runs only after both passwords are non-empty; TextUtils.equals is case-sensitive, so
        // "abc1" against "abC1" stops here.
        if(!TextUtils.equals(psd,againPsd)){
            showErrorInfo("两次密码不一致");
            return;
        }
        // The invite code is optional, and its key is added only when the field is non-empty, so
        // an empty field sends no inviteCode entry at all.
        String inviteCode = UIUtil.getText(mEtScan);
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone",mobile);
        map.put("vcode",code);
        map.put("password",psd);
        map.put("confirmWord",againPsd);
        if(!TextUtils.isEmpty(inviteCode)){
            map.put("inviteCode",inviteCode);
        }
        mPresenter.preRegister(map);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void registerSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void startAddInfo(Map map) {
        Intent intent = new Intent(this, AddInfoActivity.class);
        SerializableMap bean = new SerializableMap();
        bean.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void startAddInfo(Map map,UserInfoBean bean) {
        Intent intent = new Intent(this, AddInfoActivity.class);
        SerializableMap beanS = new SerializableMap();
        beanS.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", beanS);
        intent.putExtras(bundle);
        intent.putExtra("name",bean);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void chooseIdentity(Map map, List<String> list) {
        if(mChooseIdentityPop == null){
            mChooseIdentityPop = new ChooseIdentityPop(this,this);
        }
        mChooseIdentityPop.setNewData(list,map);
        mChooseIdentityPop.setTitle(2);
        mChooseIdentityPop.showPopupWindow();
    }

    @Override
    public void nIdentityClick(Map map, String roleId) {
        // Stores the chosen role id under the userName key and sends the map through preRegister
        // again, so the presenter sees the choice on the second call.
        map.put("userName",roleId);
        mPresenter.preRegister(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode != RESULT_OK)
            return;
        switch (requestCode){
            case REQUEST_CODE:
                // The screen closes either way, but RESULT_OK is passed on to the caller only when
                // AddInfoActivity returned no data intent.
                if(data == null){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case REQUEST_CODE_SCAN:
                // Fills the invite-code field with the scanned text, which registerClick later
                // sends as inviteCode.
                String codedContent = data.getStringExtra("codedContent");
                mEtScan.setText(codedContent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(TextView view, CustomClickableSpan customClickableSpan) {
        // The tag set in init picks the page: 0 opens the user agreement, and any other value
        // opens the privacy policy.
        int tag = (int) customClickableSpan.getTag();
        String mUrl = tag == 0 ? "https://www.agriportal.example/useragreement.html" : "https://www.agriportal.example/privacypolicy.html";
        WebInfoActivity.startActivity(this,mUrl);
    }
}
