/*
 * One screen edits one text value of the stored user, chosen by the "type" argument. newInstance
 * puts the type into the arguments. init reads it, together with the stored UserInfoBean, to set
 * the title, label, button text, hint and starting text. saveClicked sends the edit through
 * MineInfoPresenter, and editSuccess then pops the screen; the other contract callbacks do nothing
 * here.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.fragment.BaseLoadFragment;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineInfoContract;
import com.jalriria.tiannong.ui.mine.presenter.MineInfoPresenter;

public class MineInfoNameFragment extends BaseLoadFragment<MineInfoPresenter> implements MineInfoContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private int mType;//0昵称，1名称，2联系人
    /**
     * Stored user read in init. It stays null when arguments are missing, which makes saveClicked
     * return at once.
     */
    private UserInfoBean mUserInfoBean;


    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        // Without arguments, the views keep their layout defaults and mType stays 0.
        if (arguments == null) return;
        mType = arguments.getInt("type", 0);
        mUserInfoBean = SPUtils.getInstance().getUserInfo();

        // A type other than 0, 1 or 2 matches no case and leaves the views as laid out.
        switch (mType) {
            case 0:
                mTitleView.setMiddleText("更换昵称");
                mTvInfo.setText("昵称");
                // Nickname mode prefills the user name when no nickname is stored, the same
                // fallback that MineInfoFragment shows.
                mEtName.setText(TextUtils.isEmpty(mUserInfoBean.nickName) ? mUserInfoBean.userName : mUserInfoBean.nickName);
                mTvOk.setText("更换昵称");
                mEtName.setHint("请输入昵称");
                break;
            case 1:
                mTitleView.setMiddleText("更换名称");
                mTvInfo.setText("名称");
                mEtName.setText(mUserInfoBean.userName);
                mTvOk.setText("更换名称");
                mEtName.setHint("请输入名称");
                break;
            case 2:
                mTitleView.setMiddleText("更换联系人");
                mTvInfo.setText("联系人");
                mEtName.setText(mUserInfoBean.contactName);
                mTvOk.setText("更换联系人");
                mEtName.setHint("请输入联系人");
                break;
        }
    }

    @OnClick(R.id.tv_ok)
    void saveClicked() {
        if (mUserInfoBean == null) return;
        String value = UIUtil.getText(mEtName);
        // Only the nickname is checked for empty input; an empty nickname shows 请输入昵称 and nothing
        // is sent.
        if (mType == 0) {//昵称
            if (TextUtils.isEmpty(value)) {
                showErrorInfo("请输入昵称");
                return;
            }
            // Sends an empty first argument with the nickname second, the reverse of
            // MineInfoFragment's avatar call.
            mPresenter.userEdit("", value);
        } else {//1名称，2联系人
            // Name and contact go through userEditUpdate, with mType telling which field; for
            // example, 2 means contact.
            mPresenter.userEditUpdate(value, mType);
        }
    }

    @Override
    public void initUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void editSuccess() {
        mActivity.popBackStack();
    }

    @Override
    public void uploadSuccess(String url) {

    }

    public static MineInfoNameFragment newInstance(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        MineInfoNameFragment fragment = new MineInfoNameFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_info_name;
    }
}
