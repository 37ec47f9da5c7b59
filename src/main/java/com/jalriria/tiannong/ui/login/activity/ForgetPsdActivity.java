/*
 * Resets a forgotten password. The user asks for a verification code for a phone number, then
 * enters the code and the new password twice, and the screen sends these fields to
 * ForgetPsdPresenter. The presenter answers through the View callbacks: forgetSuccess closes the
 * screen, and chooseIdentity asks the user to pick a name. After a pick, nIdentityClick sends the
 * request again with that name added.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.contract.ForgetPsdContract;
import com.jalriria.tiannong.ui.login.pop.ChooseIdentityPop;
import com.jalriria.tiannong.ui.login.presenter.ForgetPsdPresenter;

import java.util.List;
import java.util.Map;

public class ForgetPsdActivity extends BaseLoadActivity<ForgetPsdPresenter> implements ForgetPsdContract.View, ChooseIdentityPop.OnIdentityClickListener {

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
    /**
     * Created on the first chooseIdentity call and reused after that, so repeated prompts refill
     * one popup instead of building new ones.
     */
    private ChooseIdentityPop mChooseIdentityPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
    }

    @Override
    protected ForgetPsdPresenter createPresenter() {
        return new ForgetPsdPresenter();
    }

    @OnClick(R.id.tv_code)
    void codeClick() {
        // Only the phone number is checked before asking for a code. An empty number stops here
        // with a message, and the presenter is never called.
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        mPresenter.getCode(mobile, 1, mTvCode);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.tv_forget)
    void forgetClick() {
        // The checks run in field order and stop at the first empty one, so each tap shows at most
        // one message. The two passwords must then match exactly for the request to go out.
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        String code = UIUtil.getText(mEtCode);
        if (TextUtils.isEmpty(code)) {
            showErrorInfo("请输入验证码");
            return;
        }
        String psd = UIUtil.getText(mEtPsd);
        if (TextUtils.isEmpty(psd)) {
            showErrorInfo("请输入新密码");
            return;
        }
        String againPsd = UIUtil.getText(mEtAgainPsd);
        if (TextUtils.isEmpty(againPsd)) {
            showErrorInfo("请再次输入密码");
            return;
        }
        if (!TextUtils.equals(psd, againPsd)) {
            showErrorInfo("两次密码不一致");
            return;
        }
        // Both password copies are sent under separate keys, added to the map that
        // HttpParamUtil.getParamDeftMap returns.
        Map<String, Object> paramMap = HttpParamUtil.getParamDeftMap();
        paramMap.put("userPhone", mobile);
        paramMap.put("vcode", code);
        paramMap.put("password", psd);
        paramMap.put("confirmWord", againPsd);
        mPresenter.forgetPsd(paramMap);
    }

    @Override
    public void forgetSuccess() {
        // finish() runs without setResult, so the caller receives RESULT_CANCELED. LoginActivity
        // therefore stays open after a reset, ready for the new password.
        showErrorInfo("密码修改成功");
        finish();
    }

    @Override
    public void chooseIdentity(Map parms, List<String> names) {// 多人提示
        if (mChooseIdentityPop == null) {
            mChooseIdentityPop = new ChooseIdentityPop(this, this);
        }
        mChooseIdentityPop.setNewData(names, parms);
        mChooseIdentityPop.setTitle(3);
        mChooseIdentityPop.showPopupWindow();
    }

    @Override
    public void nIdentityClick(Map parms, String name) {
        // The map handed back by the popup is changed in place. The picked name goes in under
        // userName, replacing any earlier value, and the whole request is sent again.
        parms.put("userName", name);
        mPresenter.forgetPsd(parms);
    }

    @OnClick(R.id.tv_login)
    void loginClick() {
        finish();
    }
}
