/*
 * Signs the user in with a phone number and password, and links to password reset, registration
 * and WeChat authorisation. On start, init clears stored order data, registers for EventBus
 * events, builds the agreement line with two clickable links and logs out of the NIM UI kit. The
 * entered fields go to LoginPresenter, which answers through loginSuccess, loginAudit or
 * chooseIdentity; a picked identity resends the same login with the user name added. Events can
 * clear the input fields, and a RESULT_OK from a screen started here also closes this one.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.content.Intent;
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
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalriria.tiannong.MyApplication;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.WxEventMsgBean;
import com.jalriria.tiannong.ui.login.contract.LoginContract;
import com.jalriria.tiannong.ui.login.pop.ChooseIdentityPop;
import com.jalriria.tiannong.ui.login.presenter.LoginPresenter;
import com.jalriria.tiannong.util.SPOrderUtils;
import com.jalriria.tiannong.webview.WebInfoActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseLoadActivity<LoginPresenter> implements LoginContract.View, OnClickableSpanListener, ChooseIdentityPop.OnIdentityClickListener {

    /**
     * The reset-password and register screens share this code, so onActivityResult cannot tell
     * them apart and treats an OK from either one the same way.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    private ChooseIdentityPop mChooseIdentityPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        SPOrderUtils.getInstance().clearAll();
        // Paired with the unregister in onDestroy; Event only receives messages between these two
        // calls.
        EventBus.getDefault().register(this);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild("登录即同意");
        SpecialTextUnit archiveUnit = new SpecialTextUnit("《用户协议》", UIUtil.getColor(R.color.def_blue));
        // onClick reads back the tags set here: 0 for the first link and 1 for the second.
        archiveUnit.setClickableUnit(new SpecialClickableUnit(mTvAgree, this).setTag(0));
        simplifySpanBuild.append(archiveUnit);
        simplifySpanBuild.append("和");
        SpecialTextUnit archiveUnit1 = new SpecialTextUnit("《隐私政策》", UIUtil.getColor(R.color.def_blue));
        archiveUnit1.setClickableUnit(new SpecialClickableUnit(mTvAgree, this).setTag(1));
        simplifySpanBuild.append(archiveUnit1);
        mTvAgree.setText(simplifySpanBuild.build());
        // Any NIM UI kit session is ended each time this screen starts, so a new login begins
        // without one.
        NimUIKit.logout();
    }

    @Override
    public void onClick(TextView textView, CustomClickableSpan clickableSpanItem) {
        // Tag 0 opens the user agreement page. Any other tag, which here can only be 1, opens the
        // privacy policy page.
        int tag = (int) clickableSpanItem.getTag();
        String url;
        if (tag == 0) {
            url = "https://www.agri-app.example/useragreement.html";
        } else {
            url = "https://www.agri-app.example/privacypolicy.html";
        }
        WebInfoActivity.startActivity(this, url);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps the unregister call matched to the register made in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.tv_login)
    void loginClick() {
        // As on the reset screen, the checks stop at the first empty field and show its message.
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        String psd = UIUtil.getText(mEtPsd);
        if (TextUtils.isEmpty(psd)) {
            showErrorInfo("请输入密码");
            return;
        }

        Map<String, Object> paramMap = HttpParamUtil.getParamDeftMap();
        paramMap.put("userPhone", mobile);
        paramMap.put("password", psd);
        // The device token is added only when a non-empty one is stored; otherwise imeiAos is left
        // out of the request.
        String deviceToken = SPUtils.getInstance().getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)){// 手机设备ID
            paramMap.put("imeiAos", deviceToken);
        }
        mPresenter.phoneLogin(paramMap);
    }

    @Override
    public void loginSuccess() {
        // RESULT_OK tells the screen that started this one for a result that sign-in succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginAudit(String code, String name, String id) {
        // code is always passed on, but name and id are added only when code is "509"; for any
        // other code RegisterAuditActivity gets the code alone. This screen stays open underneath.
        Intent intent = new Intent(this, RegisterAuditActivity.class);
        intent.putExtra("code", code);
        if (code.equals("509")){
            intent.putExtra("name", name);
            intent.putExtra("id", id);
        }
        startActivity(intent);
    }

    @Override
    public void chooseIdentity(Map parms, List<String> names) {// 多人提示
        if (mChooseIdentityPop == null) {
            mChooseIdentityPop = new ChooseIdentityPop(this, this);
        }
        mChooseIdentityPop.setNewData(names, parms);
        mChooseIdentityPop.setTitle(1);
        mChooseIdentityPop.showPopupWindow();
    }

    @Override
    public void nIdentityClick(Map parms, String name) {
        // Changes the popup's map in place: it sets userName, overwriting any earlier pick, and
        // repeats the login with the same fields.
        parms.put("userName", name);
        mPresenter.phoneLogin(parms);
    }

    @OnClick(R.id.tv_forget_psd)
    void forgetClick() {
        Intent intent = new Intent(this, ForgetPsdActivity.class);
        // Started for a result so that an OK from the next screen can close this one as well.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tv_register)
    void registerClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.iv_wx_login)
    void wxClick() {
        // If the app check fails, no request is sent and a message is shown instead.
        if (!UIUtil.isWxInstall(this)) {
            showErrorInfo("未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope with a fixed state value. The authorisation reply does not
        // come back through this method.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        MyApplication.WX_API.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WxEventMsgBean bean) {
        int message = bean.message;
        if (message == WxEventMsgBean.WX_LOGIN) {
            return;
        }
        if (message == WxEventMsgBean.LOGIN_CLEAR_EDIT) {
            // These fields become null once the binding is unbound, so the checks keep a late
            // event from crashing.
            if (mEtMobile != null) {
                mEtMobile.setText("");
            }
            if (mEtPsd != null) {
                mEtPsd.setText("");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child started with REQUEST_CODE that ends with RESULT_OK closes this screen too.
        // ForgetPsdActivity finishes without setting a result, so it returns RESULT_CANCELED and
        // this screen stays.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
