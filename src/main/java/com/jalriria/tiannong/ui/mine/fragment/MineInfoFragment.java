/*
 * Shows the stored user's profile and starts edits of the avatar and nickname, and of the mobile
 * number when UIUtil.isSell() is true. Every redraw goes through initData with the UserInfoBean
 * from SPUtils: at init, on the EventBus USER_INFO event, after a mobile change and in
 * editSuccess. An avatar change runs in order: album pick, onActivityResult, uploadPicture,
 * uploadSuccess, userEdit, editSuccess. The EventBus registration made in init is undone in
 * onDestroy.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.activity.MineChangeMobileActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.mine.contract.MineInfoContract;
import com.jalriria.tiannong.ui.mine.presenter.MineInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoFragment extends BaseLoadFragment<MineInfoPresenter> implements MineInfoContract.View {

    /**
     * Request codes that onActivityResult tells apart: 1 for the album, 2 for the mobile change
     * screen.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_MOBILE = 2;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_license)
    TextView mTvLicense;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    /**
     * Stays null when no user is stored, which makes changeClick do nothing.
     */
    private String mUserId;

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_info;
    }

    @Override
    protected void init() {
        // Registered before the early return, so the USER_INFO event still arrives when no user is
        // stored.
        EventBus.getDefault().register(this);

        UserInfoBean user = SPUtils.getInstance().getUserInfo();
        if (user == null) return;
        mUserId = user.userId;
        initData(user);

        // When UIUtil.isSell() is true, the mobile row shows a right arrow and the info block is
        // hidden. This matches changeMobileClick, which opens the mobile screen only in that case.
        if (UIUtil.isSell()) {
            ViewUtil.setDrawRight(mTvMobile, R.mipmap.ui_ic_right_black);
            mLlInfo.setVisibility(View.GONE);
        } else {
            ViewUtil.setDrawRight(mTvMobile, -1);
            mLlInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initData(UserInfoBean user) {
        GlideUtils.loadCircleImage(user.userPhoto, mIvHead);
        // An empty nickName falls back to userName; for example, "" and "abc" show "abc".
        mTvName.setText(TextUtils.isEmpty(user.nickName) ? user.userName : user.nickName);
        mTvMobile.setText(UIUtil.formatMobile(user.userPhone));
        mTvUserName.setText(user.userName);

        mTvContactName.setText(user.contactName);
        // These rows show only whether pictures are stored: 未上传 when the field is empty, 已上传
        // otherwise.
        mTvLicense.setText(TextUtils.isEmpty(user.licensePics) ? "未上传" : "已上传");
        mTvCard.setText(TextUtils.isEmpty(user.cardPics) ? "未上传" : "已上传");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean event) {
        if (event.msg == EventMsgBean.USER_INFO) {
            UserInfoBean user = SPUtils.getInstance().getUserInfo();
            initData(user);
        }
    }

    @Override
    public void initUserInfo(UserInfoBean userInfoBean) {
        Intent intent = new Intent();
        intent.setClass(mActivity, MineEditInfoActivity.class);
        intent.putExtra("type", userInfoBean.checkStatus);
        startActivity(intent);
    }

    @OnClick(R.id.ll_mobile)
    void changeMobileClick() {
        if (UIUtil.isSell()) {
            Intent intent = new Intent(mActivity, MineChangeMobileActivity.class);
            startActivityForResult(intent, REQUEST_CODE_MOBILE);
        }
    }

    @OnClick(R.id.ll_head)
    void headClick() {
        // Allows one photo only, with the puzzle and clean menus off; the result returns under
        // REQUEST_CODE.
        EasyPhotos
                .createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_CODE);
    }

    @OnClick(R.id.tv_change)
    void changeClick() {
        if (TextUtils.isEmpty(mUserId)) return;
        mPresenter.getUserInfo(mUserId);
    }

    @OnClick(R.id.ll_name)
    void nickNameClick() {
        mActivity.startFragment(MineInfoNameFragment.newInstance(0));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only the first picked path is sent, wrapped as a one-element list.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<String> listPics = new ArrayList<>();
            listPics.add(photos.get(0).path);
            mPresenter.uploadPicture(listPics, true);
        }

        if (requestCode == REQUEST_CODE_MOBILE && resultCode == Activity.RESULT_OK) {
            // The row is redrawn from the stored user, not from the result intent.
            initData(SPUtils.getInstance().getUserInfo());
        }
    }

    @Override
    public void uploadSuccess(String piclist) {
        // If the parsed JSON string list is empty, an error is shown and no edit is sent.
        List<String> list = FastJsonUtils.json2List(piclist, String.class);
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        // The first URL becomes the avatar, sent with an empty second argument. This is the
        // reverse of MineInfoNameFragment's nickname call, which sends an empty first argument.
        mPresenter.userEdit(list.get(0), "");
    }

    @Override
    public void editSuccess() {
        // New data shows only if the stored user was updated before this callback.
        UserInfoBean user = SPUtils.getInstance().getUserInfo();
        initData(user);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
