/*
 * Screen for adding a new client or editing an existing one, chosen by whether a "bean" extra
 * arrives in the intent. Edit mode fills the form from that bean. Add mode loads the "id_type"
 * dictionary through the presenter and selects its first entry. The current type in mUserType
 * decides which rows initShowTypeView shows and which fields okClick checks and puts into the
 * request map. The map picker, crop picker and photo album return through onActivityResult, and
 * chosen photos are uploaded before uploadSuccess stores the returned paths by request code. The
 * presenter's initSuccess and deleteSuccess callbacks close the screen with RESULT_OK.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.FastJsonUtils;
import com.base.util.GlideEngine;
import com.base.util.GlideUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.bean.ClientTypeBean;
import com.jalriria.tiannong.ui.client.contract.ClientAddContract;
import com.jalriria.tiannong.ui.client.pop.ClientTypePop;
import com.jalriria.tiannong.ui.client.presenter.ClientAddPresenter;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;
import com.jalriria.tiannong.ui.login.pop.CropActivity;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.jalriria.tiannong.view.RoundCornerImageView;
import com.jalriria.tiannong.view.city.CityUtil;
import com.jalriria.tiannong.view.city.ISelectAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the item listener of the client type popup, and as the receiver
 * of region picks from CityUtil.
 */
public class ClientAddActivity extends BaseLoadActivity<ClientAddPresenter>
        implements ClientAddContract.View, BaseQuickAdapter.OnItemClickListener, CityUtil.CitySelectedListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_square)
    LinearLayout mLlSquare;
    @BindView(R.id.et_square)
    EditText mEtSquare;
    @BindView(R.id.iv_license)
    RoundCornerImageView mIvLicense;
    @BindView(R.id.ll_crops)
    LinearLayout mLlCrops;
    @BindView(R.id.tv_crop)
    TextView mTvCrop;
    @BindView(R.id.iv_card_front)
    RoundCornerImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    RoundCornerImageView mIvCardBack;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.et_user_name)
    EditText mEtContactName;
    /**
     * Created once, on the first non-empty dictionary result; typeClick shows it only when
     * mClientListBeans is non-empty, which happens in the same call.
     */
    private ClientTypePop mClientPop;
    /**
     * Client type entries; stays null until getDictSuccess gets a non-empty list, so a tap on the
     * type row retries the load.
     */
    private List<DictListBean> mClientListBeans;
    //编辑的bean
    private ClientDetailBean mDetailBean;
    private CityUtil mCityUtil;

    //参数信息，用户类型，品种区域的区域id、选择作物数组id、上传的图片路径
    private String mMapAreaCode, mMapAreaInfo, mMapAddress, mUserType, mAreaCode, mLicensePic, mFrontCardPic, mBackCardPic;
    /**
     * Selected crops, shared by the edit prefill, the crop picker result and okClick; the picker
     * result clears and refills this list.
     */
    private List<CropChildListBean> mListCrop;
    //纬度、经度
    private double mLat, mLng;


    @Override
    protected void init() {
        // A non-null bean means edit mode; its absence means add mode.
        mDetailBean = (ClientDetailBean) getIntent().getSerializableExtra("bean");
        if (mDetailBean != null) {
            mTitleView.setMiddleText("编辑客户");
            initDataView();
        } else {
            mTitleView.setMiddleText("添加客户");
            // The arrow appears only in add mode, because typeClick ignores taps once a bean
            // exists.
            ViewUtil.setDrawRight(mTvType, R.mipmap.ui_ic_right_black);
            // The result arrives in getDictSuccess, which sets the default type and builds the
            // popup.
            mPresenter.getDictList("id_type", true);
        }
        mCityUtil = new CityUtil(this);
    }

    //编辑，显示基本信息
    private void initDataView() {
        // Delete is offered only when editing an existing client.
        mTvDelete.setVisibility(View.VISIBLE);
        mUserType = mDetailBean.identity;
        mEtMobile.setText(mDetailBean.phone);
        mEtName.setText(mDetailBean.userName);
        // The idType1 branch fills the map location and contact name; every other type fills the
        // three-level region, the square value and the crops.
        switch (mUserType) {
            case "idType1":
                mMapAreaCode = mDetailBean.areaCode;
                mMapAreaInfo = mDetailBean.areaInfo;
                // Joins the names with "-", so province A, city B, district C give "A-B-C".
                mMapAddress = mDetailBean.province + "-" + mDetailBean.city + "-" + mDetailBean.district;
                mLat = mDetailBean.agentLat;
                mLng = mDetailBean.agentLng;
                mTvAddress.setText(mMapAreaInfo);
                mEtContactName.setText(mDetailBean.contactName);
                initShowTypeView("经销商");
                break;
            default:
                mAreaCode = mDetailBean.areaCode;
                mTvArea.setText(mDetailBean.province + "-" + mDetailBean.city + "-" + mDetailBean.district);
                mEtSquare.setText(mDetailBean.square);
                //作物信息
                initShowTypeView(mUserType.equals("idType2") ? "电商代表" : "合作社大户");
                mListCrop = mDetailBean.crops;
                if (mListCrop != null) {
                    // Names are joined with "、", so Rice and Wheat show as "Rice、Wheat";
                    // onActivityResult builds the crop label the same way.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mListCrop.size(); i++) {
                        if (builder.length() > 0)
                            builder.append("、");
                        builder.append(mListCrop.get(i).cropName);
                    }
                    mTvCrop.setText(builder.toString());
                }
                break;
        }
        // licensePics holds a JSON array string, and only its first entry is shown and kept.
        if (!TextUtils.isEmpty(mDetailBean.licensePics)) {
            List<String> list = FastJsonUtils.json2List(mDetailBean.licensePics, String.class);
            if (UIUtil.isListNotEmpty(list)) {
                mLicensePic = list.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
            }
        }
        // The first card entry is the front and the second the back; with only one entry, the back
        // stays empty and okClick refuses to submit until it is chosen.
        if (!TextUtils.isEmpty(mDetailBean.cardPics)) {
            List<String> list = FastJsonUtils.json2List(mDetailBean.cardPics, String.class);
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

    @Override
    protected ClientAddPresenter createPresenter() {
        return new ClientAddPresenter();
    }

    /**
     * mUserType must be set before this call, since it picks the rows. Hidden rows keep their
     * values, but okClick reads only the fields for the current type.
     */
    private void initShowTypeView(String typeName) {
        mTvType.setText(typeName);
        switch (mUserType) {
            case "idType1":
                mLlAddress.setVisibility(View.VISIBLE);
                mLlName.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.GONE);
                mLlSquare.setVisibility(View.GONE);
                mLlCrops.setVisibility(View.GONE);
                break;
            default:
                mLlAddress.setVisibility(View.GONE);
                mLlName.setVisibility(View.GONE);
                mLlArea.setVisibility(View.VISIBLE);
                mLlSquare.setVisibility(View.VISIBLE);
                mLlCrops.setVisibility(View.VISIBLE);
                break;
        }
    }

    //点击切换类别
    @OnClick(R.id.tv_type)
    void typeClick() {
        // The type cannot be changed while editing.
        if (mDetailBean != null) return;
        // If the dictionary has not loaded, the tap reloads it instead of opening the popup.
        if (mClientListBeans == null || mClientListBeans.isEmpty()) {
            mPresenter.getDictList("id_type", true);
            return;
        }
        mClientPop.showPopupWindow();
    }

    @Override
    public void getDictSuccess(String type, List<DictListBean> list) {
        // A null or empty list is ignored, so mClientListBeans stays unset and the next tap
        // retries.
        if (list == null || list.isEmpty()) return;
        // In add mode the first entry becomes the default type, e.g. its value goes into mUserType
        // and its label into the type row.
        if (mDetailBean == null) {
            mUserType = list.get(0).value;
            initShowTypeView(list.get(0).label);
        }
        mClientListBeans = list;
        //初始化切换用户类型的pop弹窗
        if (mClientPop == null)
            mClientPop = new ClientTypePop(this, this, mClientListBeans);
    }


    //Adapter的点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mClientPop.dismiss();
        // The popup adapter's items are cast to ClientTypeBean, whose userType and name drive the
        // switch.
        ClientTypeBean dictListBean = (ClientTypeBean) adapter.getItem(position);
        mUserType = dictListBean.userType;
        initShowTypeView(dictListBean.name);
    }

    //选择地址
    @OnClick(R.id.tv_address)
    void addressClick() {
        // The reply is handled in onActivityResult under REQUEST_CODE.
        startActivityForResult(new Intent(this, MapSelectAddressActivity.class), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves all state as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // The map picker returns code, name, address, lat and lon; lat and lon fall back to 0
            // when missing.
            case REQUEST_CODE:
                //选择了地址
                mMapAreaCode = data.getStringExtra("code");
                mMapAreaInfo = data.getStringExtra("name");
                mMapAddress = data.getStringExtra("address");
                mTvAddress.setText(mMapAreaInfo);
                mLat = data.getDoubleExtra("lat", 0d);
                mLng = data.getDoubleExtra("lon", 0d);
                break;
            case REQUEST_CODE_CROP:
                // The crop picker returns its selection under the same "bean" key that cropClick
                // sends.
                List<CropChildListBean> selectedCrops = (List<CropChildListBean>) data.getSerializableExtra("bean");
                if (mListCrop == null) mListCrop = new ArrayList<>();
                if (!mListCrop.isEmpty())
                    mListCrop.clear();
                mListCrop.addAll(selectedCrops);
                // Rebuilds the label from the new selection, joined with "、".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mListCrop.size(); i++) {
                    if (builder.length() > 0)
                        builder.append("、");
                    builder.append(mListCrop.get(i).cropName);
                }
                mTvCrop.setText(builder.toString());
                break;
            case REQUEST_CODE_LICENSE:
            case REQUEST_CODE_FRONT:
            case REQUEST_CODE_BACK:
                // Reads the EasyPhotos result list and uploads only its first photo. The request
                // code is passed along so uploadSuccess knows which slot to fill.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (UIUtil.isListNotEmpty(resultPhotos))
                    mPresenter.uploadPicture(resultPhotos.get(0).path, requestCode, true);
                break;
        }
    }

    //点击选择地址
    @OnClick(R.id.tv_area)
    void areaClick() {
        mCityUtil.showCityDialog(this);
    }

    @Override
    public void onAddressCitySelected(ArrayList<ISelectAble> selectAbles) {
        // Joins the picked names with "-", e.g. province, city and district become "P-C-D", which
        // okClick later sends as the address.
        StringBuilder builder = new StringBuilder();
        for (ISelectAble selectAble : selectAbles) {
            if (builder.length() > 0)
                builder.append("-");
            builder.append(selectAble.getName());
        }
        // The id of the third level (index 2) becomes the area code, so the pick must include at
        // least three levels.
        mAreaCode = "" + selectAbles.get(2).getId();
        mTvArea.setText(builder.toString());
    }

    //点击选择作物
    @OnClick(R.id.tv_crop)
    void cropClick() {
        Intent intent = new Intent(this, CropActivity.class);
        // Sends the current selection, which may be null, so the picker receives what is already
        // chosen.
        intent.putExtra("bean", (Serializable) mListCrop);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    //startActivityForResult的请求码
    private static final int REQUEST_CODE = 1, REQUEST_CODE_CROP = 2, REQUEST_CODE_LICENSE = 3, REQUEST_CODE_FRONT = 4, REQUEST_CODE_BACK = 5;

    @OnClick({R.id.iv_card_back, R.id.iv_card_front, R.id.iv_license})
    public void onViewClicked(View view) {
        // Maps each image slot to its request code, which then flows through the album, the upload
        // and uploadSuccess.
        switch (view.getId()) {
            case R.id.iv_card_back:
                selectPic(REQUEST_CODE_BACK);
                break;
            case R.id.iv_card_front:
                selectPic(REQUEST_CODE_FRONT);
                break;
            case R.id.iv_license:
                selectPic(REQUEST_CODE_LICENSE);
                break;
        }
    }

    //选择照片
    private void selectPic(int requestCode) {
        // Opens a one-photo album with the camera shown. The file provider authority covers camera
        // captures, and the puzzle and clean menus are turned off.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.jalriria.tiannong.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(requestCode);
    }

    //点击确定按钮，
    @OnClick(R.id.tv_ok)
    void okClick() {
        // Checks run in order, and the first failure shows a message and returns without sending
        // anything. The map starts from the default parameters in HttpParamUtil.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        //姓名
        String userName = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(userName)) {
            showErrorInfo("请输入姓名/企业名称/单位名称");
            return;
        }
        map.put("userName", userName);
        //手机号
        String userPhone = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(userPhone)) {
            showErrorInfo("请输入手机号码");
            return;
        }
        map.put("userPhone", userPhone);
        if (TextUtils.isEmpty(mUserType)) {
            showErrorInfo("请选择客户类型");
            return;
        }
        switch (mUserType) {
            // A dealer-type client needs a contact name and a map location; the location check
            // reads the shown address text, not the stored code.
            case "idType1":
                //联系人
                String contactName = UIUtil.getText(mEtContactName);
                if (TextUtils.isEmpty(contactName)) {
                    showErrorInfo("请输入联系人姓名");
                    return;
                }
                map.put("contactName", contactName);
                if (TextUtils.isEmpty(UIUtil.getText(mTvAddress))) {
                    showErrorInfo("请选择所在地");
                    return;
                }
                map.put("areaCode", mMapAreaCode);
                map.put("address", mMapAddress);
                map.put("areaInfo", mMapAreaInfo);
                // Coordinates go out as doubles and are 0 when no map pick supplied them.
                map.put("agentLat", mLat);
                map.put("agentLng", mLng);
                break;
            default:
                // Other types need a region, a square value and at least one crop.
                if (TextUtils.isEmpty(mAreaCode)) {
                    showErrorInfo("请选择种植区域");
                    return;
                }
                map.put("areaCode", mAreaCode);
                // The address sent is the shown region text, e.g. "P-C-D".
                map.put("address", UIUtil.getText(mTvArea));
                String square = UIUtil.getText(mEtSquare);
                if (TextUtils.isEmpty(square)) {
                    showErrorInfo("请输入占地总面积");
                    return;
                }
                map.put("square", square);

                if (mListCrop == null || mListCrop.isEmpty()) {
                    showErrorInfo("请选择农作物");
                    return;
                }
                // Crop ids are joined with commas, so ids 3 and 7 give "3,7".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mListCrop.size(); i++) {
                    if (builder.length() > 0)
                        builder.append(",");
                    builder.append(mListCrop.get(i).id);
                }
                map.put("crops", builder.toString());
                break;
        }
        // The id goes out only when editing, so one presenter call covers both add and edit.
        if (mDetailBean != null)
            map.put("id", mDetailBean.id);
        map.put("identity", mUserType);
        // The license photo is optional and is sent as a JSON parameter when present.
        if (!TextUtils.isEmpty(mLicensePic))
            map.put("licensePics", UIUtil.getJsonParam(mLicensePic));
        // Card photos are optional but must come as a pair; a single side blocks submission.
        if (!TextUtils.isEmpty(mFrontCardPic) && TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            showErrorInfo("请选择身份证正面照");
            return;
        }
        if (!TextUtils.isEmpty(mFrontCardPic) && !TextUtils.isEmpty(mBackCardPic)) {
            // The front goes first and the back second, the same order initDataView reads them in.
            map.put("cardPics", UIUtil.getJsonParam(mFrontCardPic, mBackCardPic));
        }
        // When this succeeds, the presenter calls initSuccess.
        mPresenter.addOrEditClient(map, mTvOk);
    }

    @Override
    public void initSuccess() {
        // RESULT_OK tells the caller that the client list has changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // Returns the same result code as a save, here with an empty intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_delete)
    void deleteClick() {
        // Deleting needs an existing client, which only exists in edit mode.
        if (mDetailBean == null)
            return;
        DialogBuilder.create(this)
                .setDialogType(false)
                .setMessage("确定删除该用户吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletes by the edited client's id after the user confirms; on success
                        // the presenter calls deleteSuccess.
                        mPresenter.deleteClient(mDetailBean.id);
                    }
                })
                .build().show();
    }

    @Override
    public void uploadSuccess(int requestCode, String filePath) {
        // The server reply is a JSON array string, and only its first path is used.
        List<String> list = FastJsonUtils.json2List(filePath, String.class);
        // An empty result shows an error and leaves the slot's earlier image and path unchanged.
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("图片上传错误，请重新上传");
            return;
        }
        // The request code from selectPic picks which slot gets the new path and preview.
        switch (requestCode) {
            case REQUEST_CODE_BACK:
                mBackCardPic = list.get(0);
                GlideUtils.loadImage(mBackCardPic, mIvCardBack);
                break;
            case REQUEST_CODE_FRONT:
                mFrontCardPic = list.get(0);
                GlideUtils.loadImage(mFrontCardPic, mIvCardFront);
                break;
            case REQUEST_CODE_LICENSE:
                mLicensePic = list.get(0);
                GlideUtils.loadImage(mLicensePic, mIvLicense);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout holding every view bound above.
        return R.layout.activity_client_add;
    }
}
