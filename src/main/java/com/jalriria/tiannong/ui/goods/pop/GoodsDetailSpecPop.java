/*
 * Shows a bottom popup where the user picks one value per spec group; values that cannot form an
 * existing SKU with the current picks are disabled, and the matching SKU is added to the cart.
 * setNewData must run first: it records each SKU's value ids index-aligned with mSpuSpecList,
 * fills the adapter and pre-selects the current SKU's values. Each adapter click reaches
 * onSpecClick, which rebuilds mSelectList and the isSelect states (2 picked, 1 selectable, 0
 * disabled). Once every group has a pick, getSkuId maps the picks to a skuId and getGoodsDetail
 * loads that SKU into the header. Submit resolves the skuId the same way before calling the
 * listener.
 */
package com.jalriria.tiannong.ui.goods.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.api.netutils.HttpMethods;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.util.GlideUtils;
import com.base.util.HttpParamUtil;
import com.base.util.MathUtil;
import com.base.util.NumberUtil;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailSpecAdapter;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailSpecChildBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsSpecInfoBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeChildListBean;
import com.jalriria.tiannong.ui.goods.bean.spusepc.SpuSpecTreeListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

/**
 *     商品详情加入购物车弹窗
 */

public class GoodsDetailSpecPop extends BasePopupWindow implements View.OnClickListener, GoodsDetailSpecAdapter.OnSpecClickListener {

    private EditText mEtNumber;
    private OnAddCartClickListener mClickListener;
    private GoodsDetailSpecAdapter mAdapter;
    private ImageView mIvImg;
    private TextView mTvName;
    private TextView mTvSpec;
    private TextView mTvUnit;
    /**
     * Value ids currently picked; a pick is complete when its size equals the number of spec
     * groups in the adapter.
     */
    private List<String> mSelectList = new ArrayList<>();
    private List<SpuSpecTreeListBean> mSpuSpecList;
    private Context mContext;
    private ShowLoadView mView;
    /**
     * One list per SKU holding that SKU's value ids, in the same order as mSpuSpecList, so an
     * index found here selects the SKU there.
     */
    private List<List<String>> mCanSelectList = new ArrayList<>();
    /**
     * Every value id that occurs in some SKU; whenever states are rebuilt, values outside it
     * become 0.
     */
    private Set<String> mCanSelectSet = new HashSet<>();
    /**
     * The goods of the picked spec, as goods/info answered for it; null until a spec is picked
     * or when the request for it fails.
     */
    private GoodsDetailBean mPickedBean;

    /**
     * view shows the loading state and is handed to the observer in getGoodsDetail; a null
     * listener makes submit end after its checks.
     */
    public GoodsDetailSpecPop(Context context, ShowLoadView view, OnAddCartClickListener listener) {
        super(context);
        mContext = context;
        mView = view;
        mClickListener = listener;

        setPopupGravity(Gravity.BOTTOM);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_reduce).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler);
        mEtNumber = findViewById(R.id.et_number);
        UIUtil.setEditMoney(mEtNumber);

        mIvImg = findViewById(R.id.iv_img);
        mTvName = findViewById(R.id.tv_name);
        mTvSpec = findViewById(R.id.tv_spec);
        mTvUnit = findViewById(R.id.tv_unit);

        // The adapter calls back onSpecClick with parallel lists of group ids and picked value
        // ids.
        mAdapter = new GoodsDetailSpecAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Refreshes only the header views; goodsBean and its goodsInfo must be non-null.
     */
    public void setGoodDetail(GoodsDetailBean goodsBean) {
        GlideUtils.loadImage(goodsBean.goodsInfo.pictureUrl, mIvImg);
        mTvName.setText(goodsBean.goodsInfo.spuName);
        mTvSpec.setText(goodsBean.goodsInfo.specInfo);
        mTvUnit.setText(goodsBean.goodsInfo.skuUnit);
    }

    /**
     * spuSpecList must be non-null since it is iterated at once; a null skuSpecInfoList or
     * specList only skips the pre-selection.
     */
    public void setNewData(List<GoodsSpecInfoBean> skuSpecInfoList, List<GoodsDetailSpecBean> specList,
                           List<SpuSpecTreeListBean> spuSpecList) {
        mSpuSpecList = spuSpecList;
        // 存储每个SKU对应的规格值ID及所有可选的规格值ID
        for (SpuSpecTreeListBean childBean : spuSpecList) {
            List<String> strings = new ArrayList<>();
            for (SpuSpecTreeChildListBean child : childBean.specInfos) {
                strings.add(child.valueId);
                mCanSelectSet.add(child.valueId);
            }
            mCanSelectList.add(strings);
        }

        mAdapter.setNewData(specList);

        if (skuSpecInfoList != null && specList != null) {
            // 根据skuInfoList回显规格
            for (GoodsSpecInfoBean skuSpecInfo : skuSpecInfoList) {
                for (GoodsDetailSpecBean specBean : specList) {
                    // Each match marks the value as picked and is added to mSelectList before
                    // narrowing the other groups, so a second match already sees the first pick in
                    // the list.
                    if (skuSpecInfo.specId.equals(specBean.specId)) {
                        for (GoodsDetailSpecChildBean childBean : specBean.leaf) {
                            if (skuSpecInfo.valueId.equals(childBean.id)) {
                                childBean.isSelect = 2;
                                mSelectList.add(childBean.id);
                                // 更新回显后的数据
                                setAdapterNewData(specBean.specId, childBean.id);
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onSpecClick(List<String> specList, List<String> childList) {
        // Entry i of childList is the value picked in group specList.get(i); mSelectList is
        // replaced wholesale with these picks.
        mSelectList.clear();
        mSelectList.addAll(childList);

        // 选不中
        if (childList.isEmpty()) {
            // With no picks, every SKU value becomes selectable again and the loop below has
            // nothing to apply.
            setSelectNullData();
        } else {
            // Start from every value that occurs in some SKU; each selection below then narrows it.
            for (GoodsDetailSpecBean specBean : mAdapter.getData()) {
                for (GoodsDetailSpecChildBean childBean : specBean.leaf) {
                    // Values already marked 2 keep that state here.
                    if (childBean.isSelect != 2) {
                        childBean.isSelect = mCanSelectSet.contains(childBean.id) ? 1 : 0;
                    }
                }
            }
        }
        // Picks are applied in list order, which matters because setAdapterNewData treats the pick
        // at index 0 differently.
        for (int i = 0; i < childList.size(); i++) {
            String specId = specList.get(i);
            String childId = childList.get(i);

            setAdapterNewData(specId, childId);
        }
        // Only a pick in every group can identify one SKU, so with 1 of 2 groups picked this
        // returns without a request.
        if (mSelectList.size() != mAdapter.getData().size()) {
            return;
        }
        // 获取商品详细信息
        getGoodsDetail();
    }

    /**
     * 将存在于SKU中的规格恢复为可选，其余不可选
     */
    private void setSelectNullData() {
        for (GoodsDetailSpecBean specBean : mAdapter.getData()) {
            for (GoodsDetailSpecChildBean childBean : specBean.leaf) {
                // Used when nothing is picked, so values marked 2 are reset as well.
                if (mCanSelectSet.contains(childBean.id)) {
                    childBean.isSelect = 1;
                } else {
                    childBean.isSelect = 0;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据选中规格来对应的显示数据
     *
     * @param specId 选中规格所属的规格id
     * @param id    选中的id
     */
    private void setAdapterNewData(String specId, String id) {
        // Before setNewData has stored the SKUs there is nothing to narrow against.
        if (mSpuSpecList == null) {
            return;
        }
        // 找到选中规格的所有位置
        List<Integer> selectIndexs = new ArrayList<>();
        // An id found in several SKUs contributes each of their indices; the break ends the scan
        // of one SKU at its first match.
        for (int i = 0; i < mCanSelectList.size(); i++) {
            for (String child : mCanSelectList.get(i)) {
                if (id.equals(child)) {
                    selectIndexs.add(i);
                    break;
                }
            }
        }

        Set<String> selectList2 = new HashSet<>();
        // 根据遍历得出的位置获取其他说存在的规格最总可选择的规格有哪些
        for (int i = 0; i < selectIndexs.size(); i++) {
            for (int j = 0; j < mSpuSpecList.get(selectIndexs.get(i)).specInfos.size(); j++) {
                // The picked id itself is left out, so selectList2 holds only the values that
                // appear with it in some SKU.
                if (!mSpuSpecList.get(selectIndexs.get(i)).specInfos.get(j).valueId.equals(id)) {
                    selectList2.add(mSpuSpecList.get(selectIndexs.get(i)).specInfos.get(j).valueId);
                }
            }
        }

        for (GoodsDetailSpecBean specBean : mAdapter.getData()) {
            // 跳过选中规格所在的分组
            if (specBean.specId.equals(specId)) {
                continue;
            }
            // 其他分组中未选中的规格按是否可组合更新状态
            for (GoodsDetailSpecChildBean childBean : specBean.leaf) {
                if (childBean.isSelect == 2) {
                    continue;
                }
                // Only the first selection may make a value selectable; later ones only narrow.
                if (selectList2.contains(childBean.id)
                        && (mSelectList.indexOf(id) <= 0 || childBean.isSelect == 1)) {
                    childBean.isSelect = 1;
                } else {
                    childBean.isSelect = 0;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_shop_cart_spec);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_reduce:
                double num = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                if (num <= 1) {
                    mEtNumber.setText("1");
                    ToastUtil.showToast("数量超出范围~");
                    return;
                }
                mEtNumber.setText("" + MathUtil.sub(num, 1));
                break;
            case R.id.iv_add:
                double numAdd = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                mEtNumber.setText("" + MathUtil.add(1, numAdd));
                break;
            case R.id.tv_submit:
                double numSub = NumberUtil.stringToDouble(UIUtil.getText(mEtNumber));
                if (numSub <= 0) {
                    ToastUtil.showToast("数量超出范围~");
                    return;
                }
                if (mClickListener != null) {
                    // An incomplete pick ends here without a toast.
                    if (mSelectList.size() != mAdapter.getData().size()) {
                        return;
                    }
                    if (TextUtils.isEmpty(getSkuId())) {
                        ToastUtil.showToast("该商品不存在");
                        return;
                    }
                    mClickListener.onAddCartClick("" + numSub, getSkuId());
                }
                break;
        }
    }

    /**
     * 根据已选的规格查找对应的skuId
     */
    public String getSkuId() {
        if (mSpuSpecList == null || mSpuSpecList.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < mCanSelectList.size(); i++) {
            if (isEquals(mSelectList, mCanSelectList.get(i))) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return mSpuSpecList.get(index).skuId;
    }

    /**
     * Holds the goods of the last complete pick or null; a failed request clears it, but
     * incomplete picks leave the previous value in place.
     */
    public GoodsDetailBean getPickedGoods() {
        return mPickedBean;
    }

    /**
     * 判断两个list不考虑顺序是否相等
     *
     * @param list1 list1
     * @param list2 list2
     */
    public static boolean isEquals(List<String> list1, List<String> list2) {
        if (list1 != null && list2 != null) {
            // containsAll in both directions ignores order and repeats, so [a,b] equals both [b,a]
            // and [a,a,b].
            return list1.containsAll(list2) && list2.containsAll(list1);
        } else {
            return true;
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        if (TextUtils.isEmpty(getSkuId())) {
            ToastUtil.showToast("该商品不存在");
            return;
        }
        Map map = HttpParamUtil.getParamDeftMap();
        String areaCode = SPUtils.getInstance().getCurrentAreaCode();
        // areaCode is sent only when one is stored.
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("areaCode", areaCode);
        }
        map.put("skuId", getSkuId());

        mView.showLoading();
        HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().getService(AppApiService.class)
                .goodsInfo(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<GoodsDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<GoodsDetailBean> result) {
                // The bean is stored before setGoodDetail, which reads result.data.goodsInfo.
                mPickedBean = result.data;
                setGoodDetail(result.data);
            }

            @Override
            public void onFault(BaseResponse<GoodsDetailBean> result) {
                mPickedBean = null;
            }
        }, mView));
    }

}
