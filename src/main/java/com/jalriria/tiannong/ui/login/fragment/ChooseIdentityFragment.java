/*
 * Shows up to three identity options, each hidden unless the dictionary fetched for the id_type
 * key lists its value. init requests that dictionary, getDictSuccess reduces its entries to their
 * value strings and sets each option's visibility, and a tap opens the matching info screen on the
 * hosting activity.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.fragment.BaseLoadFragment;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.login.contract.ChooseIdentityContract;
import com.jalriria.tiannong.ui.login.presenter.ChooseIdentityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择身份界面
 */
public class ChooseIdentityFragment extends BaseLoadFragment<ChooseIdentityPresenter>
        implements ChooseIdentityContract.View {

    @BindView(R.id.tv_dealer)
    TextView mTvDealer;
    @BindView(R.id.tv_ds)
    TextView mTvDs;
    @BindView(R.id.tv_hzs)
    TextView mTvHzs;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_choose_identity;
    }

    @Override
    protected void init() {

        // The result arrives later in getDictSuccess; until then all three options keep the
        // visibility the layout gave them.
        mPresenter.getDictList("id_type", true);
    }

    @Override
    protected ChooseIdentityPresenter createPresenter() {
        return new ChooseIdentityPresenter();
    }

    @Override
    public void getDictSuccess(String json, List<DictListBean> list) {

        // A null list returns early and leaves visibility untouched, while an empty list hides all
        // three options.
        if (list == null) {
            return;
        }
        // Only each entry's value is kept; e.g. values [idType1, idType3] show the dealer and hzs
        // options and hide ds.
        List<String> strings = new ArrayList<>();
        for (DictListBean bean : list) {
            strings.add(bean.value);
        }

        // 只显示字典中存在的身份类型
        mTvDealer.setVisibility(strings.contains("idType1") ? View.VISIBLE : View.GONE);
        mTvDs.setVisibility(strings.contains("idType2") ? View.VISIBLE : View.GONE);
        mTvHzs.setVisibility(strings.contains("idType3") ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_dealer, R.id.tv_ds, R.id.tv_hzs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //经销商
            case R.id.tv_dealer:
                // idType1 opens DealerInfoFragment with no argument, while idType2 and idType3
                // share DaHuInfoFragment, told apart by the type string passed to newInstance.
                mActivity.startFragment(new DealerInfoFragment());
                break;
            case R.id.tv_ds:
                mActivity.startFragment(DaHuInfoFragment.newInstance("idType2"));
                break;
            case R.id.tv_hzs:
                mActivity.startFragment(DaHuInfoFragment.newInstance("idType3"));
                break;
        }
    }
}
