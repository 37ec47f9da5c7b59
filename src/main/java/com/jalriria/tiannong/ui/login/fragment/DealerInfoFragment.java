/*
 * Collects a dealer's registration details (business and contact names, a location picked on a
 * map, and optional license and ID card photos) and sends them with AddInfoPresenter.register.
 * init prefills the form from a UserInfoBean in the host intent. It takes the field map from the
 * intent's "bean" extra and fixes the identity to "idType1". The location comes from
 * MapSelectAddressActivity. Each photo goes from the EasyPhotos album through uploadPicture to
 * uploadSuccess, which stores the returned URL in the slot chosen by the request code.
 * registerSuccess either shows a re-login dialog or opens RegisterAuditActivity, and in both cases
 * the host activity finishes with RESULT_OK.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.UIUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.WxEventMsgBean;
import com.jalriria.tiannong.ui.login.activity.RegisterAuditActivity;
import com.jalriria.tiannong.ui.login.base.SerializableMap;
import com.jalriria.tiannong.ui.login.contract.AddInfoContract;
import com.jalriria.tiannong.ui.login.presenter.AddInfoPresenter;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 经销商信息
 */
public class DealerInfoFragment extends BaseLoadFragment<AddInfoPresenter> implements AddInfoContract.View {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.iv_license)
    RoundCornerImageView mIvLicense;
    @BindView(R.id.iv_card_front)
    RoundCornerImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView mIvCardBack;

    private Map mMap;
    private String mAddress;
    private String mAreaCode;
    /**
     * Display name of the picked place; submitClick checks only this field to decide that a
     * location was chosen.
     */
    private String mAreaInfo;
    /**
     * Coordinates stay at 0 until a location is picked or prefilled.
     */
    private double mLat;
    private double mLng;

    /**
     * Request code for the map location picker.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request codes 2 to 4 also serve as upload tags: onActivityResult passes them to
     * uploadPicture, and uploadSuccess switches on them to choose the image slot.
     */
    private static final int REQUEST_CODE_LICENSE = 2;
    private static final int REQUEST_CODE_FRONT = 3;
    private static final int REQUEST_CODE_BACK = 4;
    private String mLicensePic;
    private String mFrontCardPic;
    private String mBackCardPic;
    private UserInfoBean mUserInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_dealer_info;
    }

    @Override
    protected void init() {
        initDataView();

        // The host intent must carry a SerializableMap under "bean"; register later receives this
        // map with the form values added.
        SerializableMap tmpMap = (SerializableMap) mActivity.getIntent().getExtras().get("bean");
        mMap = tmpMap.getMap();
        String identity = "idType1";
        mMap.put("identity", identity);

    }

    private void initDataView() {
        mUserInfoBean = (UserInfoBean) mActivity.getIntent().getSerializableExtra("name");
        if (mUserInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mUserInfoBean.userName)) {
            mEtName.setText(mUserInfoBean.userName);
            // A prefilled business name is locked against editing.
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.contactName)) {
            mEtContactName.setText(mUserInfoBean.contactName);
        }
        // The stored location is used only when every part is present and both coordinates are
        // nonzero; otherwise the user must pick a location again.
        if (!TextUtils.isEmpty(mUserInfoBean.province) && !TextUtils.isEmpty(mUserInfoBean.city) && !TextUtils.isEmpty(mUserInfoBean.district) && !TextUtils.isEmpty(mUserInfoBean.areaInfo) && !TextUtils.isEmpty(mUserInfoBean.areaCode) && mUserInfoBean.agentLat != 0 && mUserInfoBean.agentLng != 0) {
            mTvArea.setText(mUserInfoBean.areaInfo);
            // Province, city and district are joined with dashes, for example "A-B-C".
            mAddress = mUserInfoBean.province + "-" + mUserInfoBean.city + "-" + mUserInfoBean.district;
            mAreaInfo = mUserInfoBean.areaInfo;
            mAreaCode = mUserInfoBean.areaCode;
            mLat = mUserInfoBean.agentLat;
            mLng = mUserInfoBean.agentLng;
        }
        if (!TextUtils.isEmpty(mUserInfoBean.licensePics)) {
            // licensePics holds a JSON array of URLs; only the first is shown and kept.
            List<String> mListData = FastJsonUtils.json2List(mUserInfoBean.licensePics, String.class);
            if (UIUtil.isListNotEmpty(mListData)) {
                mLicensePic = mListData.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
            }
        }
        // cardPics holds the front and then the back; the back is set only when the array has a
        // second entry.
        if (!TextUtils.isEmpty(mUserInfoBean.cardPics)) {
            List<String> mListData = FastJsonUtils.json2List(mUserInfoBean.cardPics, String.class);
            if (UIUtil.isListNotEmpty(mListData)) {
                mFrontCardPic = mListData.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                if (mListData.size() > 1) {
                    mBackCardPic = mListData.get(1);
                    GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                }
            }
        }
    }

    @Override
    protected AddInfoPresenter createPresenter() {
        return new AddInfoPresenter();
    }

    @OnClick(R.id.tv_area)
    void areaClick() {
        startActivityForResult(new Intent(mActivity, MapSelectAddressActivity.class), REQUEST_CODE);
    }

    @OnClick(R.id.tv_ok)
    void submitClick() {
        String name = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(name)) {
            showErrorInfo("请输入个体商户名/企业名称/单位名称");
            return;
        }
        String contact = UIUtil.getText(mEtContactName);
        if (TextUtils.isEmpty(contact)) {
            showErrorInfo("请输入联系人姓名");
            return;
        }
        // Only the area name is checked; mAddress, mAreaCode and the coordinates are sent as they
        // stand.
        if (TextUtils.isEmpty(mAreaInfo)) {
            showErrorInfo("请选择所在地");
            return;
        }

        mMap.put("userName", name);
        mMap.put("contactName", contact);
        mMap.put("address", mAddress);
        mMap.put("areaInfo", mAreaInfo);
        mMap.put("areaCode", mAreaCode);
        mMap.put("agentLat", mLat);
        mMap.put("agentLng", mLng);

        // The license photo is optional and is sent only once it has been uploaded or prefilled.
        if (!TextUtils.isEmpty(mLicensePic)) {
            mMap.put("licensePics", UIUtil.getJsonParam(mLicensePic));
        }
        // The card photos must come as a pair. These checks run after the form values are already
        // in mMap, so an early return leaves those values there until the next submit overwrites
        // them.
        if (!TextUtils.isEmpty(mFrontCardPic) && TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证正面照");
            return;
        }
        if (!TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            // Front and back are sent together as one JSON parameter, front first.
            mMap.put("cardPics", UIUtil.getJsonParam(mFrontCardPic, mBackCardPic));
        }

        mPresenter.register(mMap);
    }

    @Override
    public void registerSuccess() {
        // When checkStatus is 3, a dialog asks the user to log in again. The event is posted right
        // away, but the activity finishes only when the button is pressed.
        if (mUserInfoBean != null && mUserInfoBean.checkStatus == 3) {
            DialogBuilder.create(mActivity).setDialogType(true).setMessage("账户已激活，请重新登录!").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mActivity.setResult(Activity.RESULT_OK, new Intent());
                    mActivity.finish();
                }
            }, getResources().getColor(R.color.def_orange)).build().show();

            EventBus.getDefault().post(new WxEventMsgBean(WxEventMsgBean.LOGIN_CLEAR_EDIT));
        } else {
            // Any other status opens the audit screen and finishes the activity at once.
            startActivity(new Intent(mActivity, RegisterAuditActivity.class));
            mActivity.setResult(Activity.RESULT_OK, new Intent());
            mActivity.finish();
        }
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

    private void selectPic(int requestCode) {
        // setCount(1) limits the pick to one photo; the request code comes back to
        // onActivityResult unchanged.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setFileProviderAuthority("com.jalriria.tiannong.fileprovider").setCount(1).setPuzzleMenu(false).setCleanMenu(false).start(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                mAddress = data.getStringExtra("address");
                mAreaCode = data.getStringExtra("code");
                mAreaInfo = data.getStringExtra("name");
                mTvArea.setText(mAreaInfo);
                // Missing coordinates fall back to 0.
                mLat = data.getDoubleExtra("lat", 0L);
                mLng = data.getDoubleExtra("lon", 0L);
                break;
            case REQUEST_CODE_LICENSE:
            case REQUEST_CODE_FRONT:
            case REQUEST_CODE_BACK:
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (UIUtil.isListNotEmpty(resultPhotos)) {
                    // Only the first photo's path is uploaded, and the request code goes with it
                    // so that uploadSuccess knows which slot to fill.
                    mPresenter.uploadPicture(resultPhotos.get(0).path, requestCode, true);
                }
                break;
        }
    }

    @Override
    public void uploadSuccess(int requestCode, String url) {
        // An empty response leaves the slot unchanged.
        // The response is a JSON array of URLs, and the first one is used.
        List<String> mListData = FastJsonUtils.json2List(url, String.class);
        if (!UIUtil.isListNotEmpty(mListData)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        // The request code from onActivityResult chooses the slot; any other code ignores the URL.
        switch (requestCode) {
            case REQUEST_CODE_LICENSE:
                mLicensePic = mListData.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
                break;
            case REQUEST_CODE_FRONT:
                mFrontCardPic = mListData.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                break;
            case REQUEST_CODE_BACK:
                mBackCardPic = mListData.get(0);
                GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                break;
            default:
                break;
        }
    }
}
