/*
 * Shows either the review state of the user's submitted profile or an editor for it, chosen by the
 * int "type" extra. For -1 and 0–2 it shows the status area with two tabs of MineEditInfoFragment
 * pages. For -1 it also asks the presenter for user info, whose checkComment later fills the
 * reason text through initUserInfo. For 3 it hides the tabs and puts a single editing fragment
 * into fl_content. Any other value changes no views, so the layout's default visibility stands.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseLoadActivity;
import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.contract.EditInfoContract;
import com.jalriria.tiannong.ui.login.presenter.EditInfoPresenter;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;
import com.jalriria.tiannong.ui.mine.fragment.MineEditInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class MineEditInfoActivity extends BaseLoadActivity<EditInfoPresenter> implements EditInfoContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    // -1不通过，0/1/2审核中，3修改资料
    private int mType;

    @Override
    protected void init() {
        // A missing extra defaults to -1, so such a start is treated like a rejected review.
        mType = getIntent().getIntExtra("type", -1);
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        switch (mType) {
            case -1:
                mFlContent.setVisibility(View.GONE);
                mLlContent.setVisibility(View.VISIBLE);
                mTvStatus.setText("不通过");
                // The reason text is not set in this branch; initUserInfo fills it when the
                // presenter delivers the user info.
                mPresenter.getUserInfo(SPUtils.getInstance().getUserId());
                mTitleList.add("不通过");
                mTitleList.add("已通过");
                // The fragment arguments differ from mType: 1 is the rejected tab, 2 the passed
                // tab, 0 under review (below), and -1 the editor (case 3).
                mFragmentList.add(MineEditInfoFragment.newInstance(1));
                mFragmentList.add(MineEditInfoFragment.newInstance(2));
                //VP绑定适配器
                mViewPager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
                // A limit equal to the page count (2) keeps both tab fragments alive while
                // switching.
                mViewPager.setOffscreenPageLimit(mFragmentList.size());
                mViewPager.setCurrentItem(0);
                //创建好Adapter再绑定
                mTabLayout.setupWithViewPager(mViewPager);
                break;
            case 0:
            case 1:
            case 2:
                mFlContent.setVisibility(View.GONE);
                mLlContent.setVisibility(View.VISIBLE);
                mTvStatus.setText("审核中");
                mTvReason.setText("您提交的资料信息正在审核中，预计2个工作日内审核完毕，如有疑问请联系我们客服");
                mTitleList.add("审核中");
                mTitleList.add("已通过");
                mFragmentList.add(MineEditInfoFragment.newInstance(0));
                mFragmentList.add(MineEditInfoFragment.newInstance(2));
                //VP绑定适配器
                mViewPager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
                mViewPager.setOffscreenPageLimit(mFragmentList.size());
                mViewPager.setCurrentItem(0);
                //创建好Adapter再绑定
                mTabLayout.setupWithViewPager(mViewPager);
                break;
            case 3:
                mTitleView.setMiddleText("修改资料信息");
                mFlContent.setVisibility(View.VISIBLE);
                mLlContent.setVisibility(View.GONE);
                // Only this branch fills fl_content, which is why it alone makes fl_content
                // visible.
                startFragment(MineEditInfoFragment.newInstance(-1), R.id.fl_content);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Calls the base popBackStack before the default back handling, so both run on every back
        // press.
        popBackStack();
        super.onBackPressed();
    }

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    public void initUserInfo(UserInfoBean data) {
        // checkComment is appended after a fixed prefix and two line breaks.
        mTvReason.setText("抱歉，审核未通过！\n\n原因：" + data.checkComment);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_edit_info;
    }

    /**
     * Present to satisfy EditInfoContract.View; this screen takes no action on these callbacks.
     */
    @Override
    public void registerSuccess() {

    }

    @Override
    public void uploadSuccess(int index, String url) {

    }
}
