/*
 * Shows a bottom-anchored popup for adding one fixed SKU to the cart. The constructor fills the
 * image, name, spec and unit from the given goods bean and wires the four buttons to onClick. Each
 * click reads the quantity field as a double, so the minus and plus buttons step it by one. Submit
 * hands the quantity text and the bean's skuId to the listener. The bean is kept only to supply
 * that skuId, and the popup does not dismiss itself after submit.
 */
package com.jalriria.tiannong.ui.goods.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.GlideUtils;
import com.base.util.MathUtil;
import com.base.util.NumberUtil;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;

import razerdp.basepopup.BasePopupWindow;

/**
 *     商品详情加入购物车弹窗
 */

public class GoodsDetailMealPop extends BasePopupWindow implements View.OnClickListener {

    private EditText mEtNumber;
    private OnAddCartClickListener mClickListener;
    private GoodsDetailBean mGoodsBean;
    private ImageView mIvImg;
    private TextView mTvName;
    private TextView mTvSpec;
    private TextView mTvUnit;

    /**
     * goodsBean and its goodsInfo must be non-null because their fields are read at once; the
     * listener may be null, and then submit does nothing after the range check.
     */
    public GoodsDetailMealPop(Context context, GoodsDetailBean goodsBean, OnAddCartClickListener listener){
        super(context);

        setPopupGravity(Gravity.BOTTOM);

        mClickListener = listener;
        mGoodsBean = goodsBean;

        mEtNumber = findViewById(R.id.et_number);
        UIUtil.setEditMoney(mEtNumber);

        mIvImg = findViewById(R.id.iv_img);
        mTvName = findViewById(R.id.tv_name);
        mTvUnit = findViewById(R.id.tv_unit);
        mTvSpec = findViewById(R.id.tv_spec);

        GlideUtils.loadImage(goodsBean.goodsInfo.pictureUrl, mIvImg);
        mTvName.setText(goodsBean.goodsInfo.spuName);
        mTvSpec.setText(goodsBean.goodsInfo.specInfo);
        mTvUnit.setText(goodsBean.goodsInfo.skuUnit);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_reduce).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_shop_detail_meal);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_reduce:
                double num = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                // At 1 or below the field is reset to 1 instead of stepping down: 2 becomes 1,
                // while 0.5 becomes 1 with a toast.
                if (num <= 1){
                    mEtNumber.setText("1");
                    ToastUtil.showToast("数量超出范围~");
                    return;
                }
                mEtNumber.setText("" + MathUtil.sub(num, 1));
                break;
            case R.id.iv_add:
                double numAdd = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                // Adds one through MathUtil, so 2.5 becomes 3.5.
                mEtNumber.setText("" + MathUtil.add(1, numAdd));
                break;
            case R.id.tv_submit:
                double numSub = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                // Submit accepts any positive amount, so a typed 0.5 passes even though the minus
                // button stops at 1.
                if (numSub <= 0){
                    ToastUtil.showToast("数量超出范围~");
                    return;
                }
                if (mClickListener != null) {
                    // The quantity goes out in the double's string form, so 2 is sent as "2.0".
                    mClickListener.onAddCartClick("" + numSub, mGoodsBean.goodsInfo.skuId);
                }
                break;
        }
    }

}
