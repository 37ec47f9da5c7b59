/*
 * Second step of the mobile change. It takes the password from the first step through its
 * arguments, requests a code for a new mobile, and submits password, mobile and code together. On
 * success it shows a message, sets RESULT_OK on the host activity and finishes it.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineChangeMobileSecondContract;
import com.jalriria.tiannong.ui.mine.presenter.MineChangeMobileSecondPresenter;

public class MineChangeMobileSecondFragment extends BaseLoadFragment<MineChangeMobileSecondPresenter>
        implements MineChangeMobileSecondContract.View {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * Password carried in from the first step; it stays null if no arguments were set.
     */
    private String mPsd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_change_mobile_second;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // newInstance stores the password under the key "name", so both places must use the same
        // key.
        mPsd = bundle.getString("name");
    }

    @Override
    protected MineChangeMobileSecondPresenter createPresenter() {
        return new MineChangeMobileSecondPresenter();
    }

    public static MineChangeMobileSecondFragment newInstance(String psd) {
        Bundle bundle = new Bundle();
        MineChangeMobileSecondFragment fragment = new MineChangeMobileSecondFragment();
        bundle.putString("name", psd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tv_code)
    void codeClick() {
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        // Only the mobile is checked here; the code field may still be empty.
        mPresenter.getCode(mobile, 1, mTvCode);
    }

    @OnClick(R.id.tv_ok)
    void okClick() {
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入您的手机号");
            return;
        }
        String code = UIUtil.getText(mEtCode);
        if (TextUtils.isEmpty(code)) {
            showErrorInfo("请输入验证码");
            return;
        }
        // mPsd is not checked here; if arguments were missing, it reaches the presenter as null.
        mPresenter.phoneUpdate(mPsd, mobile, code);
    }

    @Override
    public void phoneUpdateSuccess() {
        showErrorInfo("手机号修改成功");
        // RESULT_OK is set before finish so the result goes out with the closing activity.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
