/*
 * Collects the login password and asks the presenter to validate it; on success it opens the
 * second step with the password text as the field holds it at that moment. An empty entry stops at
 * an error message without calling the presenter.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineChangeMobileFirstContract;
import com.jalriria.tiannong.ui.mine.presenter.MineChangeMobileFirstPresenter;

public class MineChangeMobileFirstFragment extends BaseLoadFragment<MineChangeMobileFirstPresenter>
        implements MineChangeMobileFirstContract.View {

    @BindView(R.id.et_psd)
    EditText mEtPsd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_change_mobile_first;
    }

    @Override
    protected void init() {

    }

    @Override
    protected MineChangeMobileFirstPresenter createPresenter() {
        return new MineChangeMobileFirstPresenter();
    }

    @OnClick(R.id.tv_next)
    void nextClick() {
        String psd = UIUtil.getText(mEtPsd);
        if (TextUtils.isEmpty(psd)) {
            showErrorInfo("请输入登录密码");
            return;
        }
        mPresenter.phoneValid(psd);
    }

    @Override
    public void phoneValidSuccess() {
        // The password is read from mEtPsd again here, not kept from nextClick.
        mActivity.startFragment(MineChangeMobileSecondFragment.newInstance(UIUtil.getText(mEtPsd)));
    }
}
