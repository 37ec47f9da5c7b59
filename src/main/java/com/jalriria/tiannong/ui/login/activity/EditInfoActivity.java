/*
 * Lets a user review and resubmit registration details: a name, a contact person, a location, an
 * optional licence photo and an optional pair of identity-card photos. init loads the profile by
 * the "id" extra through the presenter, which calls back initUserInfo to prefill the form. The
 * location comes back from MapSelectAddressActivity and photos come from the EasyPhotos album.
 * Each photo is uploaded through the presenter, and uploadSuccess stores the result in the slot
 * matching its request code. submitClick validates the form and sends it to againRegister, and
 * registerSuccess moves on to the audit screen.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.bean.UserInfoBean;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.contract.EditInfoContract;
import com.jalriria.tiannong.ui.login.presenter.EditInfoPresenter;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditInfoActivity extends BaseLoadActivity<EditInfoPresenter> implements EditInfoContract.View {

    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.iv_license)
    RoundCornerImageView mIvLicense;
    @BindView(R.id.iv_card_front)
    RoundCornerImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView mIvCardBack;

    private UserInfoBean mUserInfoBean;
    private String mUserId;

    /**
     * The location group (area info, address, area code, coordinates) is always set together,
     * either from the profile or from the map result, and is sent together on submit.
     */
    private String mAreaInfo;
    private String mAddress;
    private String mAreaCode;
    private double mLat;
    private double mLng;

    /**
     * These hold image strings returned by uploads or parsed from the profile, not the local paths
     * the user picked. An empty value means that photo is not provided.
     */
    private String mLicensePic;
    private String mFrontCardPic;
    private String mBackCardPic;

    /**
     * These are request codes for the map screen and the three photo slots. The photo codes also
     * travel through uploadPicture so that uploadSuccess knows which slot a result belongs to.
     */
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CODE_LICENSE = 2;
    private static final int REQUEST_CODE_FRONT = 3;
    private static final int REQUEST_CODE_BACK = 4;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init() {
        // A missing extra gives a null id, which is passed to both getUserInfo and the submit map.
        mUserId = getIntent().getStringExtra("id");
        mPresenter.getUserInfo(mUserId);
    }

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }


    @Override
    public void initUserInfo(UserInfoBean bean) {
        // The bean is stored even when null; a null bean leaves every field blank.
        mUserInfoBean = bean;
        if (mUserInfoBean == null) {
            return;
        }
        // A saved name is locked by removing focusability, so the user can type a name only on a
        // profile that has none.
        if (!TextUtils.isEmpty(mUserInfoBean.userName)) {
            mEtName.setText(mUserInfoBean.userName);
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.contactName)) {
            mEtContactName.setText(mUserInfoBean.contactName);

        }
        // The saved location is adopted only when every text part is non-empty and neither
        // coordinate is exactly 0. Otherwise the user must pick it again, because submit requires
        // mAreaInfo.
        if (!TextUtils.isEmpty(mUserInfoBean.province)
                && !TextUtils.isEmpty(mUserInfoBean.city)
                && !TextUtils.isEmpty(mUserInfoBean.district)
                && !TextUtils.isEmpty(mUserInfoBean.areaInfo)
                && !TextUtils.isEmpty(mUserInfoBean.areaCode)
                && mUserInfoBean.agentLat != 0 && mUserInfoBean.agentLng != 0) {
            mTvArea.setText(mUserInfoBean.areaInfo);
            // The address is rebuilt by joining province, city and district with hyphens, e.g.
            // "A-B-C".
            mAddress = mUserInfoBean.province + "-" + mUserInfoBean.city + "-" + mUserInfoBean.district;
            mAreaInfo = mUserInfoBean.areaInfo;
            mAreaCode = mUserInfoBean.areaCode;
            mLat = mUserInfoBean.agentLat;
            mLng = mUserInfoBean.agentLng;
        }
        if (!TextUtils.isEmpty(mUserInfoBean.licensePics)) {
            // licensePics is parsed as a JSON array of strings, and only its first entry is shown
            // and kept.
            List<String> mList = FastJsonUtils.json2List(mUserInfoBean.licensePics, String.class);
            if (UIUtil.isListNotEmpty(mList)) {
                mLicensePic = mList.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
            }
        }
        if (!TextUtils.isEmpty(mUserInfoBean.cardPics)) {
            List<String> mList = FastJsonUtils.json2List(mUserInfoBean.cardPics, String.class);
            if (UIUtil.isListNotEmpty(mList)) {
                mFrontCardPic = mList.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                // cardPics is read as front then back. A one-element array fills only the front,
                // and submit then refuses to send until a back photo is added.
                if (mList.size() > 1) {
                    mBackCardPic = mList.get(1);
                    GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                }
            }
        }
    }

    @OnClick({R.id.tv_area})
    void areaClick() {
        startActivityForResult(new Intent(this, MapSelectAddressActivity.class), REQUEST_CODE);
    }

    @OnClick({R.id.tv_ok})
    void submitClick() {
        // The map starts from HttpParamUtil's defaults; it is sent only after every check below
        // passes.
        Map<String, Object> mMap = HttpParamUtil.getParamDeftMap();
        String name = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(name)) {
            showErrorInfo("请输入个体商户名/企业名称/单位名称");
            return;
        }
        String mContactName = UIUtil.getText(mEtContactName);
        if (TextUtils.isEmpty(mContactName)) {
            showErrorInfo("请输入联系人姓名");
            return;
        }
        // mAreaInfo is checked alone because the location fields are always assigned as a group.
        if (TextUtils.isEmpty(mAreaInfo)) {
            showErrorInfo("请选择所在地");
            return;
        }
        mMap.put("id", mUserId);
        mMap.put("userName", name);
        mMap.put("contactName", mContactName);
        mMap.put("address", mAddress);
        mMap.put("areaInfo", mAreaInfo);
        mMap.put("areaCode", mAreaCode);
        mMap.put("agentLat", mLat);
        mMap.put("agentLng", mLng);

        if (!TextUtils.isEmpty(mLicensePic)) {
            mMap.put("licensePics", UIUtil.getJsonParam(mLicensePic));

        }

        // Card photos are all-or-nothing. For example, a front photo with an empty back shows the
        // reverse-side prompt and returns, and the licence entry already put in the map is dropped
        // with it.
        if (!TextUtils.isEmpty(mFrontCardPic) && TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证正面照");
            return;
        }
        // When both photos are present, cardPics is sent as one JSON value holding front then
        // back.
        if (!TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            mMap.put("cardPics", UIUtil.getJsonParam(mFrontCardPic, mBackCardPic));
        }

        mPresenter.againRegister(mMap);
    }

    @Override
    public void registerSuccess() {
        startActivity(new Intent(this, RegisterAuditActivity.class));
        // RESULT_OK tells the calling screen the resubmit succeeded before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_license, R.id.iv_card_front, R.id.iv_card_back})
    public void onViewClicked(View view) {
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

    private void selectPic(int mRequestCode) {
        // Opens the album for a single pick with the camera option enabled. The file provider
        // authority string must match the provider declared for the app so camera shots can be
        // shared. The puzzle and clean menus are turned off.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(mRequestCode);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored and earlier values stay in place; data is read only after
        // this check.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                mAddress = data.getStringExtra("address");
                mAreaCode = data.getStringExtra("code");
                mAreaInfo = data.getStringExtra("name");
                mTvArea.setText(mAreaInfo);
                // Missing coordinates default to 0, which initUserInfo would later treat as no
                // saved location.
                mLat = data.getDoubleExtra("lat", 0);
                mLng = data.getDoubleExtra("lon", 0);
                break;

            case REQUEST_CODE_LICENSE:
            case REQUEST_CODE_FRONT:
            case REQUEST_CODE_BACK:
                // EasyPhotos returns its picks under this key. Since setCount(1) allows only one,
                // the first photo's path is uploaded, and the request code goes with it so the
                // result can find its slot.
                ArrayList<Photo> mList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (UIUtil.isListNotEmpty(mList)) {
                    mPresenter.uploadPicture(mList.get(0).path, requestCode, true);
                }
                break;

        }
    }

    @Override
    public void uploadSuccess(int requestCode, String picUrls) {
        // A reply that parses to an empty list leaves the slot unchanged and asks the user to
        // upload again.
        List<String> mList = FastJsonUtils.json2List(picUrls, String.class);
        if (!UIUtil.isListNotEmpty(mList)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_LICENSE:
                mLicensePic = mList.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
                break;
            case REQUEST_CODE_FRONT:
                mFrontCardPic = mList.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                break;
            case REQUEST_CODE_BACK:
                mBackCardPic = mList.get(0);
                GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                break;
        }
    }
}
