/*
 * Shows and edits a user's registration details: name, contact, mobile and photos of a license and
 * both sides of an ID card. The "type" argument selects the mode. Mode 0 is read-only and mode 1
 * editable, both loaded from the server for the stored user id; mode -1 is editable and mode 2
 * read-only, both filled from the cached user. In the editable modes, tapping a photo opens an
 * album; the picked file is uploaded with the request code as tag, and uploadSuccess stores the
 * returned path in the matching slot. Submitting checks the fields and sends them through
 * againRegister. On success the screen reopens in read-only mode 0.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.contract.EditInfoContract;
import com.jalriria.tiannong.ui.login.presenter.EditInfoPresenter;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.List;
import java.util.Map;

public class MineEditInfoFragment extends BaseLoadFragment<EditInfoPresenter> implements EditInfoContract.View {

    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_license)
    RoundCornerImageView mIvLicense;
    @BindView(R.id.iv_card_front)
    RoundCornerImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView mIvCardBack;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    /**
     * Each photo slot's request code is also its upload tag, so one value routes both the album
     * result and the upload reply.
     */
    private static final int REQUEST_CODE_LICENSE = 0x01;
    private static final int REQUEST_CODE_FRONT = 0x02;
    private static final int REQUEST_CODE_BACK = 0x03;

    private int mType;
    /**
     * Set only in modes 0 and 1, where data is fetched from the server.
     */
    private String mUserId;

    /**
     * Photo paths from the loaded data or the latest upload; these are the values submitted.
     */
    private String mLicensePic;
    private String mFrontCardPic;
    private String mBackCardPic;

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the button keeps its layout state.
        if (null == bundle) return;
        mType = bundle.getInt("type");
        switch (mType) {
            case 0:
                // read-only view of the current user's info
                mUserId = SPUtils.getInstance().getUserId();
                mPresenter.getUserInfo(mUserId);

                mTvOk.setVisibility(View.GONE);
                UIUtil.setEditTextInputEnabled(mEtContactName, false);
                UIUtil.setEditTextInputEnabled(mEtMobile, false);
                UIUtil.setEditTextInputEnabled(mEtName, false);

                break;
            case 1:
                // editable info loaded from the server
                mUserId = SPUtils.getInstance().getUserId();
                mPresenter.getUserInfo(mUserId);
                mTvOk.setVisibility(View.VISIBLE);

                break;
            case -1:
                // editable info taken from the cached user
                initUserInfo(SPUtils.getInstance().getUserInfo());
                mTvOk.setVisibility(View.VISIBLE);
                mTvOk.setText("确定");

                break;
            case 2:
                // read-only info taken from the cached user
                initUserInfo(SPUtils.getInstance().getUserInfo());
                mTvOk.setVisibility(View.GONE);
                UIUtil.setEditTextInputEnabled(mEtContactName, false);
                UIUtil.setEditTextInputEnabled(mEtMobile, false);
                UIUtil.setEditTextInputEnabled(mEtName, false);

                break;
        }

    }

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_edit_info;
    }

    @Override
    public void initUserInfo(UserInfoBean bean) {
        if (!TextUtils.isEmpty(bean.userName)) {
            mEtName.setText(bean.userName);
        }
        // Server-loaded modes read the phone field, while cached modes read userPhone.
        if (mType == 0 || mType == 1) {
            mEtMobile.setText(bean.phone);
        } else {
            mEtMobile.setText(bean.userPhone);
        }
        if (!TextUtils.isEmpty(bean.contactName)) {
            mEtContactName.setText(bean.contactName);
        }

        if (!TextUtils.isEmpty(bean.licensePics)) {
            // licensePics is a JSON array of paths, and only its first entry is used.
            List<String> list = FastJsonUtils.json2List(bean.licensePics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                mLicensePic = list.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
            }
        }

        if (!TextUtils.isEmpty(bean.cardPics)) {
            // The first card path is the front and the second the back; a single entry sets only
            // the front.
            List<String> list = FastJsonUtils.json2List(bean.cardPics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                mFrontCardPic = list.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                if (list.size() > 1) {
                    mBackCardPic = list.get(1);
                    GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                }
            }
        }
    }

    @OnClick(R.id.tv_ok)
    void submitClick() {
        if (mType == 1 || mType == -1) {
            Map<String, Object> map = HttpParamUtil.getParamDeftMap();
            String name = UIUtil.getText(mEtName);
            if (TextUtils.isEmpty(name)) {
                showErrorInfo("请输入个体商户名/企业名称/单位名称");
                return;
            }
            String contactName = UIUtil.getText(mEtContactName);
            if (TextUtils.isEmpty(contactName)) {
                showErrorInfo("请输入联系人姓名");
                return;
            }
            String mobile = UIUtil.getText(mEtMobile);
            if (TextUtils.isEmpty(mobile)) {
                showErrorInfo("请输入手机号");
                return;
            }
            map.put("userName", name);
            map.put("contactName", contactName);
            map.put("userPhone", mobile);
            map.put("submiter", SPUtils.getInstance().getUserName());
            // The license photo is optional and is sent only when present.
            if (!TextUtils.isEmpty(mLicensePic)) {
                map.put("licensePics", UIUtil.getJsonParam(mLicensePic));
            }
            // Card photos must be both present or both absent. Only one shows an error, and none
            // leaves cardPics out of the request.
            if (!TextUtils.isEmpty(mFrontCardPic) && TextUtils.isEmpty(mBackCardPic)) {
                showErrorInfo("请选择身份证反面照");
                return;
            } else if (TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
                showErrorInfo("请选择身份证正面照");
                return;
            } else if (!TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
                map.put("cardPics", UIUtil.getJsonParam(mFrontCardPic, mBackCardPic));
            }

            mPresenter.againRegister(map);
        }
    }

    @Override
    public void registerSuccess() {
        // After a successful registration the screen reopens in read-only mode 0, and the current
        // activity is closed.
        Intent intent = new Intent(mActivity, MineEditInfoActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        mActivity.finish();
    }

    @OnClick({R.id.iv_license, R.id.iv_card_front, R.id.iv_card_back})
    public void onViewClicked(View view) {
        // Photo taps are ignored in read-only modes.
        if (mType == 1 || mType == -1) {
            switch (view.getId()) {
                case R.id.iv_license:
                    selectPic(REQUEST_CODE_LICENSE);
                    break;
                case R.id.iv_card_front:
                    selectPic(REQUEST_CODE_FRONT);
                    break;
                case R.id.iv_card_back:
                    selectPic(REQUEST_CODE_BACK);
                    break;
            }
        }
    }

    private void selectPic(int requestCode) {
        // Opens a single-photo album with the camera enabled and the puzzle and clean menus turned
        // off. The authority must match the app's declared file provider.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LICENSE:
                case REQUEST_CODE_FRONT:
                case REQUEST_CODE_BACK:
                    // The picked photos come back under the library's result key, and only the
                    // first is uploaded.
                    List<Photo> pics = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (UIUtil.isListNotEmpty(pics)) {
                        Photo media = pics.get(0);
                        // The request code goes along as the tag, so uploadSuccess knows which
                        // slot the reply belongs to.
                        mPresenter.uploadPicture(media.path, requestCode, true);
                    }

                    break;
            }
        }
    }

    @Override
    public void uploadSuccess(int tag, String pictures) {
        // An empty reply keeps the previous photo and asks the user to upload again.
        // The reply is a JSON array of picture paths, and its first entry is used.
        List<String> list = FastJsonUtils.json2List(pictures, String.class);
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        // The tag picks which of the three slots receives the new path and image.
        switch (tag) {
            case REQUEST_CODE_LICENSE:
                mLicensePic = list.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
                break;
            case REQUEST_CODE_FRONT:
                mFrontCardPic = list.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                break;
            case REQUEST_CODE_BACK:
                mBackCardPic = list.get(0);
                GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                break;

        }
    }

    /**
     * The type stored here selects the mode in init.
     */
    public static MineEditInfoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MineEditInfoFragment fragment = new MineEditInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
