/*
 * Screen for creating or editing a delivery address. A "bean" extra in the launching intent
 * switches it into edit mode: the fields are prefilled, the delete button is shown, and the save
 * request carries the address id. The area is picked through CityUtil, which calls back
 * onAddressCitySelected with the chosen levels. Save checks four fields in turn before handing a
 * parameter map to AddressEditPresenter. Save and delete both end in operaSuccess, which returns
 * RESULT_OK so the caller can refresh.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.mine.contract.AddressEditContract;
import com.jalriria.tiannong.ui.mine.presenter.AddressEditPresenter;
import com.jalriria.tiannong.view.SwitchButton;
import com.jalriria.tiannong.view.city.CityUtil;
import com.jalriria.tiannong.view.city.ISelectAble;

import java.util.ArrayList;
import java.util.Map;

public class AddressEditActivity extends BaseLoadActivity<AddressEditPresenter> implements
    AddressEditContract.View, CityUtil.CitySelectedListener {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_detail)
    EditText mEtDetail;
    @BindView(R.id.sb_check)
    SwitchButton mSbCheck;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Null when adding a new address. It decides whether the delete button shows, whether
     * addressId is sent, and whether deleteClick does anything.
     */
    private AddressListBean mAddressBean;

    private CityUtil mCityUtil;
    /**
     * Built on the first delete tap and reused afterwards.
     */
    private DialogBuilder mDeleteDialog;

    @Override
    protected void init() {

        mCityUtil = new CityUtil(this);
        // AddressListActivity puts the tapped row here for editing and leaves it out when adding.
        mAddressBean = getIntent().getParcelableExtra("bean");
        if (mAddressBean != null) {
            mTvDelete.setVisibility(View.VISIBLE);
            mEtName.setText(mAddressBean.userName);
            mEtMobile.setText(mAddressBean.telNum);
            // Uses the same dash-joined format that onAddressCitySelected writes, so a saved area
            // reads like "A-B-C" whichever way it was filled.
            mTvArea.setText(
                mAddressBean.provinceName + "-" + mAddressBean.cityName + "-" + mAddressBean.countyName);
            mEtDetail.setText(mAddressBean.detailInfo);
            // Only the value 1 turns the switch on; any other value, such as 0, leaves it off.
            mSbCheck.setChecked(mAddressBean.isDefault == 1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter();
    }

    @OnClick(R.id.tv_area)
    void areaClick() {

        // The activity is passed as the listener, so the selection comes back through
        // onAddressCitySelected.
        mCityUtil.showCityDialog(this);
    }

    @Override
    public void onAddressCitySelected(ArrayList<ISelectAble> result) {

        // A dash is added only before names after the first: [A, B, C] gives "A-B-C". An empty
        // result clears the area, which saveClick then rejects.
        StringBuilder address = new StringBuilder();
        for (ISelectAble able : result) {
            if (address.length() > 0) {
                address.append("-");
            }
            address.append(able.getName());
        }
        mTvArea.setText(address.toString());
    }

    @OnClick(R.id.tv_save)
    void saveClick() {
        // The fields are checked in screen order. The first empty one shows its message and
        // returns, so no request is sent until all four are filled.
        String consigneeName = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(consigneeName)) {
            showErrorInfo("请输入收货人姓名");
            return;
        }

        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入收货人手机号码");
            return;
        }

        String area = UIUtil.getText(mTvArea);
        if (TextUtils.isEmpty(area)) {
            showErrorInfo("请选择所在城市");
            return;
        }

        String detail = UIUtil.getText(mEtDetail);
        if (TextUtils.isEmpty(detail)) {
            showErrorInfo("请输入详细门牌号");
            return;
        }

        Map map = HttpParamUtil.getParamDeftMap();

        // An edit request carries addressId, but a new-address request does not.
        if (mAddressBean != null) {
            map.put("addressId", mAddressBean.id);
        }

        map.put("userName", consigneeName);
        map.put("userPhone", mobile);
        map.put("addrDetail", detail);
        // Written as 1 or 0 to match how init reads isDefault back.
        map.put("isDefault", mSbCheck.isChecked() ? 1 : 0);
        // The area goes to the server as the dash-joined text shown on screen, not as separate
        // ids.
        map.put("address", area);
        mPresenter.saveAddress(map, mTvSave);
    }

    @OnClick(R.id.tv_delete)
    void deleteClick() {

        // In add mode there is no stored address, so the tap is ignored even if the button is
        // visible.
        if (mAddressBean == null) {
            return;
        }

        if (mDeleteDialog == null) {
            mDeleteDialog = DialogBuilder.create(this)
                .setDialogType(false)
                .setMessage("确定删除地址吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete uses the id of the address this screen was opened with.
                        mPresenter.deleteAddress(mAddressBean.id);
                    }
                })
                .build();
        }

        mDeleteDialog.show();
    }

    @Override
    public void operaSuccess() {
        // RESULT_OK is what makes AddressListActivity reload after its REQUEST_CODE launch.
        setResult(RESULT_OK);
        finish();
    }
}
