/*
 * Collects a large grower's registration details (business name, a planting area, land area and a
 * crop list) and sends them through AddInfoPresenter.register. init prefills the form from a
 * UserInfoBean in the host activity's intent. It takes the field map from that intent's "bean"
 * extra and adds the identity passed in through newInstance. The area comes from the CityUtil
 * dialog callback and the crops come back from CropActivity in onActivityResult; both are kept in
 * fields that submitClick checks and writes into the map. On registerSuccess the host activity
 * finishes with RESULT_OK.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.UserInfoBean;
import com.base.fragment.BaseLoadFragment;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.base.SerializableMap;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;
import com.jalriria.tiannong.ui.login.contract.AddInfoContract;
import com.jalriria.tiannong.ui.login.pop.CropActivity;
import com.jalriria.tiannong.ui.login.presenter.AddInfoPresenter;
import com.jalriria.tiannong.view.city.CityUtil;
import com.jalriria.tiannong.view.city.ISelectAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 大户信息
 */
public class DaHuInfoFragment extends BaseLoadFragment<AddInfoPresenter> implements AddInfoContract.View, CityUtil.CitySelectedListener {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_square)
    EditText mEtSquare;
    @BindView(R.id.tv_crop)
    TextView mTvCrop;

    /**
     * Request code for the crop picker; onActivityResult acts on a reply only when it matches this
     * value.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Parameter map taken from the host intent; submitClick adds the form values to it before
     * calling register.
     */
    private Map mMap;
    private CityUtil mCityUtil;
    /**
     * Dash-joined area names, shown in mTvArea and checked for emptiness on submit.
     */
    private String mAddress;
    private String mAreaCode;
    private List<CropChildListBean> mListCrop;
    private UserInfoBean mUserInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_da_hu_info;
    }

    @Override
    protected void init() {
        // Runs before the arguments check, so prefilled values appear even when no arguments were
        // given.
        initDataView();

        Bundle bundle = getArguments();
        // Without arguments init stops here and mMap and mCityUtil stay null; areaClick then does
        // nothing.
        if (bundle == null){
            return;
        }
        // The map comes from the activity's intent extras, not the fragment arguments, so the host
        // must put a SerializableMap under "bean".
        SerializableMap tmpMap = (SerializableMap) mActivity.getIntent().getExtras().get("bean");
        mMap = tmpMap.getMap();

        // Reads the value that newInstance stored under "name".
        String identity = bundle.getString("name");
        mMap.put("identity",identity);

        mCityUtil = new CityUtil(mActivity);
    }

    private void initDataView() {
        mUserInfoBean = (UserInfoBean) mActivity.getIntent().getSerializableExtra("name");
        if (mUserInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mUserInfoBean.userName)) {
            mEtName.setText(mUserInfoBean.userName);
        }
        if (!TextUtils.isEmpty(mUserInfoBean.address) && !TextUtils.isEmpty(mUserInfoBean.address)) {
            mTvArea.setText(mUserInfoBean.address);
            mAddress = mUserInfoBean.address;
            mAreaCode = mUserInfoBean.areaCode;
        }
        // A square of 0 counts as unset and leaves the field empty.
        if (mUserInfoBean.square != 0) {
            mEtSquare.setText(mUserInfoBean.square + "");
        }
    }

    @Override
    public void uploadSuccess(int picType, String url) {

    }

    @Override
    protected AddInfoPresenter createPresenter() {
        return new AddInfoPresenter();
    }

    @OnClick(R.id.tv_area)
    void areaClick() {
        if (mCityUtil != null) {
            mCityUtil.showCityDialog(this);
        }
    }

    @Override
    public void onAddressCitySelected(ArrayList<ISelectAble> selectItems) {
        // Names are joined with dashes, so a three-item pick A, B, C gives "A-B-C". The area code
        // is the id of the third item, so the dialog must return at least three levels.
        mAddress = "";
        StringBuilder addressss = new StringBuilder();
        for (ISelectAble city : selectItems) {
            if (addressss.length() > 0) {
                addressss.append("-");
            }
            addressss.append(city.getName());
        }
        mAddress = addressss.toString();
        mAreaCode = selectItems.get(2).getId() + "";
        mTvArea.setText(mAddress);
    }

    @OnClick(R.id.tv_crop)
    void cropClick() {
        Intent intent = new Intent(mActivity, CropActivity.class);
        // Passes the current selection, which is null before the first pick.
        intent.putExtra("bean", (Serializable) mListCrop);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tv_ok)
    void submitClick() {
        String name = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(name)){
            showErrorInfo("请输入个体商户名/企业名称/单位名称");
            return;
        }
        if (TextUtils.isEmpty(mAddress)){
            showErrorInfo("请选择种植区域");
            return;
        }
        String square = UIUtil.getText(mEtSquare);
        if (TextUtils.isEmpty(square)){
            showErrorInfo("请输入占地总面积");
            return;
        }
        if (mListCrop == null || mListCrop.isEmpty()){
            showErrorInfo("请选择农作物");
            return;
        }
        // Crop ids are joined with commas; ids 3 and 7 give "3,7".
        StringBuilder distCodes = new StringBuilder();
        for (int i = 0; i < mListCrop.size(); i++) {
            if (distCodes.length() > 0) {
                distCodes.append(",");
            }
            distCodes.append(mListCrop.get(i).id);
        }
        if (distCodes.length() <= 0) {
            showErrorInfo("请选择农作物品种");
            return;
        }

        mMap.put("userName", name);
        mMap.put("address", mAddress);
        mMap.put("areaCode", mAreaCode);
        // The area is sent as the text typed, with no numeric parsing.
        mMap.put("square", square);
        mMap.put("crops", distCodes.toString());
        mPresenter.register(mMap);
    }

    @Override
    public void registerSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * The index string is stored under "name" and read back in init as the identity put into the
     * map.
     */
    public static DaHuInfoFragment newInstance(String index) {
        Bundle args = new Bundle();
        args.putString("name", index);
        DaHuInfoFragment fragment = new DaHuInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Replaces the previous selection with the returned list rather than appending, and
            // keeps the same list object.
            List<CropChildListBean> selectedCrops = (List<CropChildListBean>) data.getSerializableExtra("bean");
            if (mListCrop == null) {
                mListCrop = new ArrayList<>();
            }
            if (!mListCrop.isEmpty()) {
                mListCrop.clear();
            }
            mListCrop.addAll(selectedCrops);

            // Names are joined with "、" for display, so two crops show as "A、B".
            StringBuilder chanPin = new StringBuilder();
            for (int i = 0; i < mListCrop.size(); i++) {
                if (chanPin.length() > 0) {
                    chanPin.append("、");
                }
                chanPin.append(mListCrop.get(i).cropName);
            }
            mTvCrop.setText(chanPin.toString());
        }
    }
}
