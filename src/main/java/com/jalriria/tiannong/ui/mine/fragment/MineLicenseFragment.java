/*
 * Lets the user pick one photo, upload it and submit it as a profile update. init shows the first
 * stored license picture, if there is one. Clicking the image opens the album, and the chosen path
 * goes to uploadPicture. uploadSuccess keeps the returned URL in mLicensePic and shows it, and
 * okClicked sends that URL through userEditUpdate; editSuccess then pops the screen.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.contract.MineLicenseContract;
import com.jalriria.tiannong.ui.mine.presenter.MineLicensePresenter;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MineLicenseFragment extends BaseLoadFragment<MineLicensePresenter> implements MineLicenseContract.View {

    @BindView(R.id.iv_license)
    RoundCornerImageView mIvLicense;

    private static final int REQUEST_CODE_LICENSE = 1;

    /**
     * URL of the picture to submit. It starts as the first stored picture and is replaced by each
     * successful upload; while it is empty, okClicked refuses to submit.
     */
    private String mLicensePic;

    @Override
    protected MineLicensePresenter createPresenter() {
        return new MineLicensePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_license;
    }

    @Override
    protected void init() {
        // The stored pictures are a JSON array of strings and only the first is used; an empty
        // string or an empty list leaves the image blank.
        String pics = SPUtils.getInstance().getLicensePics();
        if (!TextUtils.isEmpty(pics)) {
            List<String> list = FastJsonUtils.json2List(pics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                mLicensePic =list.get(0);
                GlideUtils.loadImage(list.get(0), mIvLicense);
            }
        }
    }

    @OnClick(R.id.iv_license)
    void licenseClicked() {
        EasyPhotos
                .createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(REQUEST_CODE_LICENSE);
    }

    @OnClick(R.id.tv_ok)
    void okClicked() {
        if (TextUtils.isEmpty(mLicensePic)) {
            showErrorInfo("请选择营业执照");
            return;
        }
        // The URL is wrapped by UIUtil.getJsonParam and sent with type 0.
        mPresenter.userEditUpdate(UIUtil.getJsonParam(mLicensePic), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled pick, is ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_LICENSE:
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // An empty pick list uploads nothing.
                if (UIUtil.isListNotEmpty(photos)) {
                    mPresenter.uploadPicture(photos.get(0).path, true);
                }
                break;
        }
    }

    @Override
    public void uploadSuccess(int type, String photo) {
        List<String> list = FastJsonUtils.json2List(photo, String.class);
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }

        // Only the first returned URL is kept, and the image view then shows the picture from that
        // URL rather than from the local file.
        mLicensePic = list.get(0);
        GlideUtils.loadImage(mLicensePic, mIvLicense);
    }

    @Override
    public void editSuccess() {
        mActivity.popBackStack();
    }
}
