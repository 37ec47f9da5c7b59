/*
 * Screen for binding a mobile number. It shows a consent notice with two tappable policy links and
 * asks the presenter for a verification code for the number entered. Views and click handlers are
 * attached by BindAccountActivity_ViewBinding. The presenter from createPresenter is shut down in
 * onDestroy before the base class runs its own teardown.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.UIUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.contract.BindAccountContract;
import com.jalriria.tiannong.ui.login.presenter.BindAccountPresenter;

public class BindAccountActivity extends BaseLoadActivity<BindAccountPresenter> implements BindAccountContract.View {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        initTextContent();
    }

    @Override
    protected BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }

    /**
     * Both link ranges are measured from the end of one fixed string, so changing the wording
     * means recomputing the offsets.
     */
    private void initTextContent() {
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        // For text length L, [L-12, L-5) covers the seven characters just before the last comma,
        // which end with the user-agreement title. [L-4, L) covers the four-character
        // privacy-policy title at the very end.
        mSpannable.append("若您注册的手机号未注册，将直接为您注册，注册即视为同意甜农网用户协议，隐私政策");
        //用户协议
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showErrorInfo("1111111");
            }
        }, mSpannable.length() - 12, mSpannable.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvContent.setText(mSpannable);
        mSpannable.setSpan(new ForegroundColorSpan(UIUtil.getColor(R.color.def_orange)), mSpannable.length() - 12,
                mSpannable.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvContent.setText(mSpannable);
        //隐私政策
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showErrorInfo("2222222");
            }
        }, mSpannable.length() - 4, mSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvContent.setText(mSpannable);
        mSpannable.setSpan(new ForegroundColorSpan(UIUtil.getColor(R.color.def_orange)), mSpannable.length() - 4,
                mSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // be colored but would not respond. The final setText supplies the builder with all four
        // spans applied.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(mSpannable);
    }


    @OnClick(R.id.tv_submit)
    void submitClick() {
    }

    @OnClick(R.id.tv_code)
    void codeClick() {
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        // Only a non-empty number reaches the presenter. It is passed along with the code button
        // view and a type argument of 0.
        mPresenter.getCode(mobile, 0, mTvCode);
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down before the base class's destroy work runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
